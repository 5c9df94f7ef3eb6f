/*
 * Lists apps in a RecyclerView with a layout of its own and lets the user toggle each one's
 * ignored flag. Binding shows a checked, visible checkbox only when the flag is 1. Tapping the row
 * or its checkbox flips the flag in the in-memory App and stores it through MySqLiteHelperBeta.
 * The list and an application Context are static fields read by the static ViewHolder's click
 * handler. The holder sets its own checkbox after a toggle instead of having the adapter rebind
 * the row.
 */
package freefire.game.booster.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import freefire.game.booster.R;
import freefire.game.booster.models.App;
import freefire.game.booster.utils.GbUtils;
import freefire.game.booster.utils.MySqLiteHelperBeta;

import java.util.ArrayList;

public class WhiteListSystemAppsAdapter extends RecyclerView.Adapter<WhiteListSystemAppsAdapter.ViewHolder> {
    private static ArrayList<App> apps;
    private static Context context;

    public WhiteListSystemAppsAdapter(Context context, ArrayList<App> apps) {

        this.context = context.getApplicationContext();
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_whitelistsys_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String pkgName = apps.get(position).getPkgName();
        Drawable iconDr = GbUtils.getAppIconByPackageName(pkgName, context);
        String appName = GbUtils.getApplicationLabelByPackageName(pkgName, context);
        holder.mTextViewLabel.setText(appName);
        holder.mTextViewPackage.setText(pkgName);

        // PREFER_RGB_565 halves icon memory next to 4-byte pixels, for example about 18 KB instead
        // of 36 KB for a 96x96 icon. centerCrop fills the view, and RESOURCE caches the cropped
        // result on disk.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(iconDr)
                .apply(requestOptions)
                .into(holder.mImageViewIcon);


        // Recycled holders keep their last checkbox state, so both cases set checked and
        // visibility; any flag other than 1 leaves the checkbox unchecked and gone.
        if (apps.get(position).getIsIgnored() == 1 ) {
            holder.mAppSelect.setChecked(true);
            holder.mAppSelect.setVisibility(View.VISIBLE);
        }
        else {
            holder.mAppSelect.setChecked(false);
            holder.mAppSelect.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView mTextViewLabel;
        private TextView mTextViewPackage;
        private ImageView mImageViewIcon;
        private CheckBox mAppSelect;

        private RelativeLayout mItem;
        private RelativeLayout contentHidingRecyclerView;
        private LinearLayout addGame;



        private ViewHolder(View view) {
            super(view);

            mTextViewLabel = view.findViewById(R.id.Apk_Name);
            mTextViewPackage = view.findViewById(R.id.Apk_Package_Name);
            mImageViewIcon = view.findViewById(R.id.packageImage);
            mAppSelect = view.findViewById(R.id.appSelect);
            mItem = view.findViewById(R.id.item);
            addGame = view.findViewById(R.id.addGame);
            contentHidingRecyclerView = view.findViewById(R.id.content_HidingRecyclerView);

            // Both the whole row and the checkbox route to onClick, so either tap performs one
            // toggle. appSelect must exist in the layout, since it is dereferenced here.
            view.setOnClickListener(this);
            mAppSelect.setOnClickListener(this);




        }

        @Override
        public void onClick(View view) {
           // This index comes from the adapter and is used for every read and write below, so it
           // must match the bound row in apps.
           int position = getAdapterPosition();


            MySqLiteHelperBeta db = new MySqLiteHelperBeta(context);


            // Only 0 and 1 are handled: 1 becomes 0 and 0 becomes 1, and any other stored value
            // leaves both the App and the database unchanged.
            if (apps.get(position).getIsIgnored() == 1 ) {
                apps.get(position).setIsIgnored(0);
                db.setAppAsIgnored(apps.get(position).getPkgName(),0);
                // Because the CheckBox has already toggled itself when it is the view clicked,
                // visibility and checked are set explicitly to match the new flag.
                mAppSelect.setVisibility(View.GONE);
                mAppSelect.setChecked(false);

            } else if (apps.get(position).getIsIgnored() == 0) {

                apps.get(position).setIsIgnored(1);
                db.setAppAsIgnored(apps.get(position).getPkgName(),1);
                mAppSelect.setVisibility(View.VISIBLE);
                mAppSelect.setChecked(true);

            }

        }

        @Override
        public boolean onLongClick(View view) {

            return false;
        }
    }
}
