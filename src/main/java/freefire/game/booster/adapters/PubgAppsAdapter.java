/*
 * Feeds a RecyclerView with installed apps under a single header row. The constructor inserts a
 * blank App at index 0 of the list it is given, so position 0 maps to the header layout and every
 * later position maps to an app row. Each app row's label and icon are looked up by package name.
 * The list and an application Context are static fields, which lets the static ViewHolder read
 * them when an app row is tapped to launch that app. The header's addGame view instead opens a
 * store listing.
 */
package freefire.game.booster.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import freefire.game.booster.R;
import freefire.game.booster.models.App;
import freefire.game.booster.utils.GbUtils;

import java.util.ArrayList;

public class PubgAppsAdapter extends RecyclerView.Adapter<PubgAppsAdapter.ViewHolder> {
    private static ArrayList<App> apps;
    private static Context context;

    private static final int VIEW_TYPE_HEADER = 1;

    private static final int VIEW_TYPE_APP = 2;


    /**
     * The placeholder goes into the caller's own list, so that list grows by one and an app
     * formerly at index i moves to i + 1; for example, 5 apps give getItemCount() 6.
     */
    public PubgAppsAdapter(Context context, ArrayList<App> apps,int screenWidth) {

        this.context = context.getApplicationContext();
        this.apps = apps;
        // placeholder entry backing the header row at position 0
        this.apps.add(0,new App());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the header falls through to the app row layout, so the default
        // case inflates the same layout as VIEW_TYPE_APP.
        switch (viewType){
            case VIEW_TYPE_HEADER:
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_first_item_ad, parent, false));

            case VIEW_TYPE_APP:
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item, parent, false));

            default:
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item, parent, false));
        }



    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType){
            case VIEW_TYPE_HEADER:
                holder.addGame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The market: scheme is tried first; if no activity handles it,
                        // ActivityNotFoundException is caught and the same listing opens as a web
                        // page. NEW_TASK is added because context is the application Context,
                        // which has no activity task to start into.
                        try {
                            Uri uri = Uri.parse("market://details?id=oxygenlabs.game.booster");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=oxygenlabs.game.booster");

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
                break;

            case VIEW_TYPE_APP:
                // position indexes the same list that getItemCount counts, so position 1 reads the
                // first app the caller passed in.
                String pkgName = apps.get(position).getPkgName();
                Drawable iconDr = GbUtils.getAppIconByPackageName(pkgName, context);
                String appName = GbUtils.getApplicationLabelByPackageName(pkgName, context);

                holder.mTextViewLabel.setText(appName);
                holder.mTextViewPackage.setText(pkgName);
                Glide.with(context)
                        .load(iconDr)
                        .into(holder.mImageViewIcon);

                // Both branches are set because a recycled holder keeps the previous row's
                // checkbox state; any value other than 1 shows as unchecked.
                if (apps.get(position).getIsInBoost() == 1) {
                    holder.mAppSelect.setChecked(true);
                }
                else holder.mAppSelect.setChecked(false);

                break;

            default:
        }



    }



    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the slot index, so it names a position rather than a particular app.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position 0 is always the header, matching the placeholder added in the constructor.
        if (position == 0)viewType = VIEW_TYPE_HEADER;
        else
            viewType = VIEW_TYPE_APP;
        return  viewType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView mTextViewLabel;
        private TextView mTextViewPackage;
        private ImageView mImageViewIcon;
        private CheckBox mAppSelect;
        private LinearLayout addGame;

        private ViewHolder(View view) {

            super(view);

            mTextViewLabel = view.findViewById(R.id.Apk_Name);
            mTextViewPackage = view.findViewById(R.id.Apk_Package_Name);
            mImageViewIcon = view.findViewById(R.id.packageImage);
            mAppSelect = view.findViewById(R.id.appSelect);
            addGame = view.findViewById(R.id.addGame);

            // Every app row launches its app on a tap. The header has no package to launch; its
            // addGame view gets the store listener in onBindViewHolder.
            if (addGame == null) view.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() gives the row's current index into apps, the same index
            // onBindViewHolder used for this row.
            int position = getAdapterPosition();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(apps.get(position).getPkgName());
            if (launchIntent != null) {
                context.startActivity(launchIntent);//null pointer check in case package name was not found
            }
        }

        @Override
        public boolean onLongClick(View view) {

            return false;
        }
    }
}
