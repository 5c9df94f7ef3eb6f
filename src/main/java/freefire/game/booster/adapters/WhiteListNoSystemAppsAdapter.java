/*
 * Lists apps in a RecyclerView and lets the user toggle each one's ignored flag. Binding shows a
 * checked checkbox only for apps whose flag is 1. A tap on the row or on the checkbox flips the
 * flag both in the in-memory App and in the database through MySqLiteHelperBeta. The list and an
 * application Context sit in static fields so the static ViewHolder can reach them from its click
 * handler. The holder updates its own checkbox directly rather than having the adapter rebind the
 * row.
 */
package freefire.game.booster.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class WhiteListNoSystemAppsAdapter extends RecyclerView.Adapter<WhiteListNoSystemAppsAdapter.ViewHolder> {
    private static ArrayList<App> apps;
    private static Context context;

    public WhiteListNoSystemAppsAdapter(Context context, ArrayList<App> apps) {

        this.context = context.getApplicationContext();
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_whitelist_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String pkgName = apps.get(position).getPkgName();
        Drawable iconDr = GbUtils.getAppIconByPackageName(pkgName, context);
        String appName = GbUtils.getApplicationLabelByPackageName(pkgName, context);
        holder.mTextViewLabel.setText(appName);
        holder.mTextViewPackage.setText(pkgName);

        // RGB_565 decodes at 2 bytes per pixel instead of 4, so a 96x96 icon takes about 18 KB
        // rather than 36 KB; RESOURCE caches the decoded, cropped result.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(iconDr)
                .apply(requestOptions)
                .into(holder.mImageViewIcon);




        // The checkbox is shown only while the app is ignored, and any flag other than 1 hides it.
        // Both branches are needed because a recycled holder keeps the old row's state.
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


        private ViewHolder(View view) {
            super(view);
            mTextViewLabel = view.findViewById(R.id.Apk_Name);
            mTextViewPackage = view.findViewById(R.id.Apk_Package_Name);
            mImageViewIcon = view.findViewById(R.id.packageImage);
            mAppSelect = view.findViewById(R.id.appSelect);


            // The row and its checkbox share one handler, so tapping either toggles the same flag
            // once. The layout must contain appSelect, or the listener call on the next line
            // throws.
            view.setOnClickListener(this);
            mAppSelect.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();



            MySqLiteHelperBeta db = new MySqLiteHelperBeta(context);


            // The App is updated in memory and then in the database, so the next bind and the
            // stored row agree. Flag values other than 0 and 1 match neither branch, and the tap
            // changes nothing.
            if (apps.get(position).getIsIgnored() == 1 ) {
                apps.get(position).setIsIgnored(0);
                db.setAppAsIgnored(apps.get(position).getPkgName(),0);
                // A CheckBox flips itself when clicked, before this listener runs, so setting it
                // explicitly keeps it in step with the flag whichever view was tapped.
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
