/*
 * Binds the chapter list to RecyclerView rows, each showing a title, a background image loaded
 * from assets and a lock image. Rows are inflated per holder and rebound as they scroll, and each
 * holder passes taps with the row position to the OnItemListener given to the adapter. The adapter
 * keeps the caller's list itself, so changes to it show only after a notify call such as
 * refreshBlockOverlay.
 */
package jallerel.appfullbrowniediary.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import jallerel.appfullbrowniediary.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    //vars
    Context mContext;
    List<DiaryDomovoy> book;
    private OnItemListener mOnItemListener;

    public RecyclerViewAdapter(Context mContext, List<DiaryDomovoy> book, OnItemListener onItemListener) {
        this.mContext = mContext;
        this.book = book;
        this.mOnItemListener = onItemListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;
        public ImageView imageViewBgr;
        public ImageView imageViewLook;
        OnItemListener onItemListener;

        public ViewHolder(View itemView, OnItemListener onItemListener) {
            super(itemView);
            text = itemView.findViewById(R.id.titleTextView);
            imageViewBgr = itemView.findViewById(R.id.imageViewBgr);
            imageViewLook = itemView.findViewById(R.id.imageViewLook);
            this.onItemListener = onItemListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be -1 (NO_POSITION) if the row is being removed or its data
            // is pending a layout pass.
            onItemListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liner_one_record_diary, parent, false);
        return new ViewHolder(view, mOnItemListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Picasso loads the file from the app's assets folder, and the catch sets a
            // placeholder only when this call itself throws.
            Picasso.get().load("file:///android_asset/" + book.get(position).getImage()).fit().centerInside().into(holder.imageViewBgr);
        } catch (Exception e) {
            holder.imageViewBgr.setImageResource(R.drawable.not_image);
        }
        holder.text.setText(book.get(position).getName());
        // cycle through the seven "num_" title backgrounds
        int p = position % 7;
        // For example, position 9 gives 9 % 7 = 2, so drawable num_2 is used.
        holder.text.setBackgroundResource(RecyclerViewAdapter.getImageId(mContext, "num_" + p));
        // Both branches set visibility because recycled holders keep the state of the row they
        // last showed, and the lock appears only for chapters not opened.
        if (book.get(position).isOpened()) {
            holder.imageViewLook.setVisibility(View.GONE);
        } else {
            holder.imageViewLook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return book.size();
    }

    public static int getImageId(Context context, String imageName) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    /**
     * Rebinding the row reads isOpened again, so its lock overlay follows the chapter's current
     * state.
     */
    public void refreshBlockOverlay(int position) {
        notifyItemChanged(position);
    }
}
