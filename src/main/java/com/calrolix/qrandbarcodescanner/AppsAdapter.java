package com.calrolix.qrandbarcodescanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists installed apps by package name, each row with the app's icon and name. Tapping a row
 * opens ScanResults to build a QR code of the app's store link, tagged with scanType "URL".
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    Context context;
    List<String> stringList;
    ApkInfoExtractor apkInfoExtractor;

    public AppsAdapter(Context context, List<String> list) {
        this.context = context;
        stringList = list;
        apkInfoExtractor = new ApkInfoExtractor(context);
    }

    @NonNull
    @Override
    public AppsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppsAdapter.ViewHolder viewHolder, int position) {
        final String applicationPackageName = stringList.get(position);

        viewHolder.tv_appName.setText(apkInfoExtractor.GetAppName(applicationPackageName));
        try {
            viewHolder.iv_appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(applicationPackageName));
        } catch (PackageManager.NameNotFoundException e) {
            // An app removed since the list was read shows no icon.
            viewHolder.iv_appIcon.setImageDrawable(null);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same store link form the settings screen shares for this app.
                String v_appLink = "https://play.google.com/store/apps/details?id=" + applicationPackageName;

                Intent intent = new Intent(context, ScanResults.class);
                intent.putExtra("scanText", v_appLink);
                intent.putExtra("scanFormat", "QR_CODE");
                intent.putExtra("scanType", "URL");
                intent.putExtra("generate", "true");
                intent.putExtra("scanning", "false");

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever list filterList last installed, not the list given to the constructor.
        return stringList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_appIcon;
        private final TextView tv_appName;

        public ViewHolder(View view) {
            super(view);

            iv_appIcon = view.findViewById(R.id.appIcon);
            tv_appName = view.findViewById(R.id.appName);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterList(List<String> filteredList) {
        // The list reference is swapped, not copied, and the whole list is redrawn.
        stringList = filteredList;
        notifyDataSetChanged();
    }
}
