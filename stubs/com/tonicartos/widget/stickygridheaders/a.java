// Stand-in for the StickyGridHeaders library (com.tonicartos.widget.stickygridheaders):
// the adapter interface for a grid whose items are grouped under headers.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;

public interface a {

    /** Number of headers. */
    int a();

    /** Number of items under the given header; items follow each other header by header. */
    int a(int header);

    /** The view of the given header. */
    View a(int header, View convertView, ViewGroup parent);
}
