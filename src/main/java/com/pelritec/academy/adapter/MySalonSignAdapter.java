/*
 * Provides an empty RecyclerView adapter: getItemCount reports zero, so a list using it lays out
 * no rows and never asks for holders.
 */
package com.pelritec.academy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MySalonSignAdapter extends RecyclerView.Adapter<MySalonSignAdapter.ViewHolder>{

    @Override
    public MySalonSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(MySalonSignAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at zero, whatever data exists.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
