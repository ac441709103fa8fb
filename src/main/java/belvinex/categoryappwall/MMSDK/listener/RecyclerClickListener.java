/*
 * Callback that a grid touch listener calls with the tapped cell's view and its adapter position.
 */
package belvinex.categoryappwall.MMSDK.listener;

import android.view.View;

/**
 * Told of a single tap on a grid cell, with the cell's view and its adapter position.
 */
public interface RecyclerClickListener {

    void onClick(View view, int position);
}
