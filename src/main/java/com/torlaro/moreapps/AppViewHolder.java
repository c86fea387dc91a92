/*
 * Holds one grid cell's name label and icon image, fills them from an AppInfo, and forwards taps
 * to the adapter's click listener with the cell's adapter position. bindApp decodes the icon, then
 * asks Palette for colors in the background through a PaletteListener. That listener writes the
 * label colors back through this holder's label and adapter fields.
 */
package com.torlaro.moreapps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final MoreAppAdapter adapter;

    TextView label;
    ImageView image;

    public AppViewHolder(MoreAppAdapter itemAdapter, View itemView) {
        super(itemView);
        this.adapter = itemAdapter;

        label = itemView.findViewById(ViewIds.app_label);
        image = itemView.findViewById(ViewIds.app_image);
        itemView.setOnClickListener(this);
    }

    public void bindApp(AppInfo app) {
        Bitmap bmp = BitmapFactory.decodeResource(adapter.context.getResources(), app.getIconId());

        label.setText(app.getName());
        image.setImageBitmap(bmp);
        // The label keeps its previous colors until onGenerated applies the new ones.
        Palette.from(bmp).generate(new PaletteListener(this));
    }

    @Override
    public void onClick(View itemView) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the data is changing, and
        // the listener receives that value unchanged.
        if (adapter.clickListener != null) adapter.clickListener.onItemClick(itemView, getAdapterPosition());
    }
}
