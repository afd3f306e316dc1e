/*
 * Shows each AdAppModel in a list as an item_app row with the app's name and icon, and opens that
 * app's Play Store details page when the row is tapped. RecyclerView calls onCreateViewHolder to
 * inflate rows, onBindViewHolder to fill them from appModels, and getItemCount to size the list.
 * The Context given to the constructor is used both by Glide and to start the store activity.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorlavel.removerimage.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_Data extends RecyclerView.Adapter<Adapter_Data.ViewHolder> {
    ArrayList<AdAppModel> appModels = new ArrayList<>();
    private Context context;

    public Adapter_Data() {
    }

    /**
     * Keeps the caller's list reference, not a copy, so Exit_Page's adapter reads the same static
     * Details_App list.
     */
    public Adapter_Data(Context context, ArrayList<AdAppModel> appModels) {
        this.context = context;
        this.appModels = appModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.appName.setText(appModels.get(position).getAppName());
        // Marks the name view as selected, which a marquee-ellipsized TextView needs before it
        // scrolls long names.
        holder.appName.setSelected(true);

        // Glide loads the icon asynchronously from the model's icon value and sets it into the
        // row's ImageView.
        Glide.with(context).load(appModels.get(position).getAppIcon()).into(holder.appIcone);

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The package name becomes the id query value of the store address, e.g. package
                // com.a.b gives details?id=com.a.b, and ACTION_VIEW lets the system choose the
                // handler.
                final String appPackageName =
                        appModels.get(position).getAppPackageName(); // package name of the app
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });
    }

    @Override
    public int getItemCount() {
        return appModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        private TextView appName;
        private ImageView appIcone;

        public ViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.txtname);
            appIcone = itemView.findViewById(R.id.imglogo);
            rowLayout = itemView.findViewById(R.id.lin1);
        }
    }
}
