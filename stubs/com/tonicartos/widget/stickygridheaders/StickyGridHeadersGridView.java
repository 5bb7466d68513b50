// Stand-in for the StickyGridHeaders library (com.tonicartos.widget.stickygridheaders):
// a GridView that shows each header of an adapter implementing "a" above that header's items.
// Headers are rows of their own (one cell each) interleaved with the items; they do not stick.
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class StickyGridHeadersGridView extends GridView {

    private OnItemClickListener itemClickListener;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof a) {
            super.setAdapter(new HeadersAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    /** Item clicks reach the listener with the item's position in the wrapped adapter. */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(view, position, id);
            }
        });
    }

    private void onGridItemClick(View view, int position, long id) {
        if (itemClickListener == null) {
            return;
        }
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeadersAdapter) {
            HeadersAdapter headers = (HeadersAdapter) adapter;
            int item = headers.itemPosition(position);
            if (item < 0) {
                return; // a header
            }
            itemClickListener.onItemClick(this, view, item, headers.wrapped.getItemId(item));
        } else {
            itemClickListener.onItemClick(this, view, position, id);
        }
    }

    /** Interleaves one header row before the items of each header. */
    static final class HeadersAdapter implements ListAdapter {

        final ListAdapter wrapped;
        private final a headers;

        HeadersAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            this.headers = (a) wrapped;
        }

        /** Header index at this row if it is a header, or -1. */
        int headerAt(int position) {
            // The row arithmetic here gives each header a single cell with no filler cells after
            // it, so in a grid of several columns a header can share a row with the end of the
            // previous group and its items carry on in the same row. In the library, each header
            // spans the full width and every group starts on a fresh row.
            int row = 0;
            int count = headers.a();
            for (int h = 0; h < count; h++) {
                if (position == row) {
                    return h;
                }
                row += 1 + headers.a(h);
                if (position < row) {
                    return -1;
                }
            }
            return -1;
        }

        /** Position in the wrapped adapter of the item at this row, or -1 for a header. */
        int itemPosition(int position) {
            int row = 0;
            int item = 0;
            int count = headers.a();
            for (int h = 0; h < count; h++) {
                if (position == row) {
                    return -1;
                }
                int items = headers.a(h);
                if (position <= row + items) {
                    return item + (position - row - 1);
                }
                row += 1 + items;
                item += items;
            }
            // Rows past the last header (should the counts fall short) map straight on.
            return item + (position - row);
        }

        @Override
        public int getCount() {
            int rows = 0;
            int count = headers.a();
            for (int h = 0; h < count; h++) {
                rows += 1 + headers.a(h);
            }
            return rows;
        }

        @Override
        public Object getItem(int position) {
            int item = itemPosition(position);
            return item < 0 ? null : wrapped.getItem(item);
        }

        @Override
        public long getItemId(int position) {
            int item = itemPosition(position);
            return item < 0 ? -1 - headerAt(position) : wrapped.getItemId(item);
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = itemPosition(position);
            if (item < 0) {
                return headers.a(headerAt(position), convertView, parent);
            }
            return wrapped.getView(item, convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            int item = itemPosition(position);
            if (item < 0) {
                return wrapped.getViewTypeCount(); // the header type comes after the items' types
            }
            return wrapped.getItemViewType(item);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount() + 1;
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = itemPosition(position);
            return item >= 0 && wrapped.isEnabled(item);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }
    }
}
