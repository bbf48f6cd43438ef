/*
 * Adapts a list of text arrays to RecyclerView rows, one-line or two-line by the array's length,
 * and reports clicks to an IntConsumer by position. Callers keep the list they passed, so the
 * position indexes their own data.
 */
package org.branerix.leamonax.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.IntConsumer;

/** A list of rows of one line, or of two when a row has a second text; a click gives its position. */
public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final List<String[]> mRows;

    private final IntConsumer mOnClick;

    public RowAdapter(List<String[]> rows, IntConsumer onClick) {
        mRows = rows;
        mOnClick = onClick;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder inflates the type
        // it receives as it is.
        return mRows.get(position).length > 1 ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        String[] row = mRows.get(position);
        for (int i = 0; i < row.length; i++) {
            ((TextView) holder.itemView.findViewById(i == 0 ? android.R.id.text1 : android.R.id.text2)).setText(row[i]);
        }
        // The position is read at click time, not captured at bind, so it follows later moves of
        // the row.
        holder.itemView.setOnClickListener(v -> mOnClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
