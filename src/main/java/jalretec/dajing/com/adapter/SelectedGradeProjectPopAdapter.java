/*
 * Shows PatrolProjectGradeBean names as single-text rows and reports each row tap, with its
 * position, to a RecyclerViewItemClickListener. The list is supplied later by setData, which swaps
 * the reference and redraws. Until then getItemCount reports zero, so no row is bound.
 * setItemClickListener must be called before any row is tapped, because the click handler calls
 * the listener directly.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.PatrolProjectGradeBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

public class SelectedGradeProjectPopAdapter extends RecyclerView.Adapter<SelectedGradeProjectPopAdapter.SelectedGradeProjectViewHolder_1> {
    private Context mContext;
    private List<PatrolProjectGradeBean> secondDataList;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setItemClickListener(RecyclerViewItemClickListener listener) {
        recyclerViewItemClickListener = listener;
    }

    public SelectedGradeProjectPopAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public SelectedGradeProjectViewHolder_1 onCreateViewHolder(@NonNull ViewGroup viewGroup,int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_selected_grade_project_pop, viewGroup, false);
        SelectedGradeProjectViewHolder_1 selectedGradeProjectViewHolder = new SelectedGradeProjectViewHolder_1(inflate);
        return selectedGradeProjectViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectedGradeProjectViewHolder_1 holder, final int i) {
        // The click handler below captures position i as it is at bind time.
        PatrolProjectGradeBean grade = secondDataList.get(i);
        holder.tv_1.setText(grade.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewItemClickListener.onItemCLick(v,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return secondDataList == null ? 0 : secondDataList.size();
    }

    public void setData(List<PatrolProjectGradeBean> list) {
        // The caller's list itself is kept, so later edits to it show only after another setData
        // or notify call.
        secondDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the one TextView of item_selected_grade_project_pop, looked up once when the holder is
     * created.
     */
    class SelectedGradeProjectViewHolder_1 extends RecyclerView.ViewHolder {
        public TextView tv_1;

        public SelectedGradeProjectViewHolder_1(View view) {
            super(view);
            tv_1 = view.findViewById(R.id.tv_1);
        }
    }
}
