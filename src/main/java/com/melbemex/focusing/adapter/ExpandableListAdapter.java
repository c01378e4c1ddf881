/*
 * Feeds the category picker's expandable list from a list of categories, each with an optional
 * list of sub-categories. Group rows show the title and an arrow. The arrow's glyph comes from the
 * state the caller last stored with setIndicatorState(group, open), not from the isExpanded the
 * list passes in. Child rows show a check mark for the single child last passed to the
 * three-argument setIndicatorState. The list is held by reference, so changes made to it show on
 * the next redraw.
 */
package com.melbemex.focusing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.GetTpeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The categories (groups) and their sub-categories (children) of the category picker. Each group
 * row shows whether it is open; the picked child is marked.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final List<GetTpeModel.ListBean> list;
    /** Group position to whether it was open before its last tap. */
    private final Map<Integer, Boolean> groupStates = new HashMap<>();
    /**
     * The picked child as a group and child pair. -1 in both means nothing is picked.
     */
    private int checkedGroup = -1;
    private int checkedChild = -1;

    public ExpandableListAdapter(List<GetTpeModel.ListBean> list) {
        this.list = list;
    }

    /** Called with the group's state before a tap: the row's indicator shows the state after it. */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        groupStates.put(groupPosition, isExpanded);
        notifyDataSetChanged();
    }

    /** Marks (or unmarks) one child as picked; only one child is marked at a time. */
    public void setIndicatorState(int groupPosition, int childPosition, boolean checked) {
        // Unchecking any child clears the pick, even a child that was not the picked one. No
        // redraw is requested here, so the mark moves only when the list next redraws.
        checkedGroup = checked ? groupPosition : -1;
        checkedChild = checked ? childPosition : -1;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<GetTpeModel.ListBean.PersonBean> person = list.get(groupPosition).getPerson();
        // A group with a null child list counts as having no children. It still renders, and its
        // arrow is hidden.
        return person == null ? 0 : person.size();
    }

    @Override
    public GetTpeModel.ListBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public GetTpeModel.ListBean.PersonBean getChild(int groupPosition, int childPosition) {
        // Has no null check. The list asks only for children that getChildrenCount reported, and
        // that count is zero for a null list.
        return list.get(groupPosition).getPerson().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups and hasStableIds is false, so these ids serve only as
        // positions.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The title and arrow are then set on every
        // call, so no text from another group stays behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group, parent, false);
        ((TextView) view.findViewById(R.id.expand_group_title)).setText(getGroup(groupPosition).getTitle());
        TextView indicator = (TextView) view.findViewById(R.id.expand_group_indicator);
        // True only when a state was stored for this group and that state was open. A group with
        // no stored entry counts as closed.
        boolean wasOpen = groupStates.containsKey(groupPosition) && groupStates.get(groupPosition);
        // INVISIBLE keeps the arrow's space in the row, so titles line up whether or not a group
        // has children.
        indicator.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        // The stored value is the state before the tap. A group stored as closed is now opening
        // and shows ▼, while a group stored as open, or never tapped, shows ▶. For example,
        // tapping closed group 2 stores false, and its row then shows ▼.
        indicator.setText(groupStates.containsKey(groupPosition) && !wasOpen ? "▼" : "▶");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child, parent, false);
        TextView title = (TextView) view.findViewById(R.id.expand_child_title);
        title.setText(getChild(groupPosition, childPosition).getTitle());
        // Both positions must match. The mark is set visible or invisible on every bind, so a
        // recycled row never keeps another child's mark.
        view.findViewById(R.id.expand_child_check).setVisibility(
                groupPosition == checkedGroup && childPosition == checkedChild ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
