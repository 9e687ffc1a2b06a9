/*
 * Runs the edit screen for a customizable home page as one RecyclerView. Row 0 is a header holding
 * a paged, draggable grid of modules, and every later row is a widget card. widgetItems keeps a
 * placeholder HomeWidget at index 0 so list indexes match adapter positions. Module adds and
 * removals from the module dialog go through moduleAdapter and may schedule a page change that the
 * pager applies on its next layout. Widgets are removed by their remove icon or reordered by
 * long-press drag, which never involves the header. saveModules stores module names under a
 * per-user key prefix, hands the widgets after the placeholder to the component manager and
 * notifies the listener.
 */
package com.talberel.mainpagemodule.mainpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.UserInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;
import com.talberel.mainpagemodule.widget.DraggableGridViewPager;
import com.talberel.mainpagemodule.widget.GroupingItemLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.HomeWidget;

import app.permission.util.EncryptedPrefs;

/**
 * 自定义主页的上部分，包括模块分页和小组件列表
 */
public class MainHeaderFragment extends BaseFragment implements View.OnClickListener,
        BaseRecyclerAdapter.OnRecyclerItemClickListener {

    private ImageView addWidgetView;
    private TextView finishButton;
    private RecyclerView widgetList;
    /**
     * Found lazily from the header row the first time the module dialog reports a check, and null
     * until then.
     */
    private DraggableGridViewPager editPager;
    private WidgetAdapter adapter;
    private ItemTouchHelper touchHelper;
    /**
     * saveModules calls this without a null check, so setListener must run before the finish
     * button can be pressed.
     */
    private OnEditFinishListener listener;
    /**
     * Index 0 is a placeholder standing for the header row, and real widgets start at index 1.
     */
    private List<HomeWidget> widgetItems = new ArrayList<>();
    /**
     * Selected modules loaded in initData, used to build the pager adapter and to give names to
     * the dialog and to saving.
     */
    private List<model.ModuleItem> moduleItems = new ArrayList<>();
    /**
     * One indicator dot per pager page, rebuilt each time the header row is bound.
     */
    private List<ImageView> tipViews = new ArrayList<>();
    /**
     * Recreated on every header bind, so it stays null until the header row has been bound once.
     */
    private adapter.ModulePagerAdapter moduleAdapter = null;
    /**
     * A page switch requested after a module change, applied and cleared by the edit pager's
     * layout-change listener.
     */
    private boolean pendingScroll = false;
    private int pendingPage = 0;
    /**
     * Server IP followed by the user name, and left null when there is no user info or the lookup
     * throws.
     */
    private String cachePrefix;
    /**
     * Read in initData, and when true the module dialog opens right away.
     */
    private boolean customMode = false;

    /**
     * Joins names with ";" between them and none at the end, so A, B, C gives "A;B;C". An empty
     * list gives ";" instead of an empty string.
     */
    private String joinModuleNames() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < moduleItems.size(); i++) {
            builder.append(moduleItems.get(i).getName());
            if (i != moduleItems.size() - 1) {
                builder.append(";");
            }
        }
        if (moduleItems.size() == 0) {
            builder.append(";");
        }
        return builder.toString();
    }


    /**
     * Makes an 8dp square dot with 8dp side margins scaled by screen density, so density 3 gives
     * 24px size and margins. The first page starts highlighted. It appends to tipViews, so callers
     * must clear tipViews before rebuilding the dots.
     */
    private ImageView createTipView(int position) {
        ImageView tipView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(8 * baseUiProxy.getScreenDensity()),
                (int)(8 * baseUiProxy.getScreenDensity()));
        layoutParams.setMargins((int)(8* baseUiProxy.getScreenDensity()), 0,
                (int)(8 * baseUiProxy.getScreenDensity()), 0);
        tipView.setLayoutParams(layoutParams);
        tipView.setImageResource(position == 0 ?
                R.drawable.shape_main_tip_highlight : R.drawable.shape_main_tip_normal);
        tipView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tipViews.add(tipView);
        return tipView;
    }

    private void bindHeaderListeners(WidgetAdapter.HeaderViewHolder holder) {
        // Routed to onClick, where the tx_module_edit branch opens the module dialog.
        holder.editButton.setOnClickListener(this);
        holder.pager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights only the dot whose index equals the selected page and resets the
                // rest.
                for (int j = 0; j < tipViews.size(); j++) {
                    tipViews.get(j).setImageResource(
                            position == j ? R.drawable.shape_main_tip_highlight :
                                    R.drawable.shape_main_tip_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        holder.pager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Consumes the long click and does nothing else with it.
                return true;
            }
        });
        holder.pager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int fromIndex, int toIndex) {
                // The item is removed before it is inserted, so toIndex counts positions in the
                // list without that item.
                model.ModuleItem item = moduleAdapter.getItem(fromIndex);
                moduleAdapter.removeItem(item);
                moduleAdapter.insertItem(item, toIndex);
                moduleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The flag is stored under "key_show_edit", and initData reads it back to decide whether to
     * open the module dialog at once.
     */
    public static MainHeaderFragment newInstance(boolean isEditMode) {
        Bundle arguments = new Bundle();
        MainHeaderFragment fragment = new MainHeaderFragment();
        arguments.putBoolean("key_show_edit", isEditMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void reloadWidgetItems() {
        widgetItems.clear();
        // The placeholder keeps widget indexes aligned with adapter positions, since the adapter
        // draws the header at position 0.
        widgetItems.add(new HomeWidget());
        widgetItems.addAll(component.MainPageComponentManager.getInstance().getSelectedWidgets());
    }

    private void showModuleEditDialog() {
        ArrayList<String> moduleNames = new ArrayList<>();
        for (model.ModuleItem item : moduleItems) {
            moduleNames.add(item.getName());
        }
        // The dialog gets the current module names and the custom-mode flag.
        final ModuleItemDialog dialog = ModuleItemDialog.newInstance(customMode, moduleNames);
        dialog.setOnGroupingItemModifyCallback(new GroupingItemLayout.OnGroupingItemModifyCallback() {
            @Override
            public void onItemChecked(String itemName, boolean origin) {
                if (editPager == null) {
                    // Only a bound header row yields a holder here. If none is found, editPager
                    // stays null, this callback leaves the adapter untouched, and the lookup is
                    // tried again on the next check.
                    RecyclerView.ViewHolder viewHolder = widgetList.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null) {
                        editPager = viewHolder.itemView.findViewById(R.id.viewpager_module_edit);
                        // Registered only once, because editPager is assigned only while it is
                        // null. A data change relayouts the pager, and this listener then performs
                        // the pending page switch.
                        editPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                if (pendingScroll) {
                                    editPager.setCurrentItem(pendingPage, true);
                                    pendingScroll = false;
                                }
                            }
                        });
                    }
                }
                if (editPager != null) {
                    int currentItem = editPager.getCurrentItem();
                    if (!origin) {
                        moduleAdapter.removeItemByName(itemName);
                        moduleAdapter.notifyDataSetChanged();
                        // Pages hold 8 modules. If page 2 is shown and a removal leaves 16
                        // modules, then 16 ≤ 2*8, page 2 is empty and page 1 is scheduled. Page 0
                        // is never left, because of the currentItem > 0 check.
                        if (currentItem > 0 && moduleAdapter.getCount() <= currentItem * 8) {
                            // the current page is empty now, go back one page
                            pendingScroll = true;
                            pendingPage = currentItem - 1;
                        }
                    } else {
                        // The module is appended at the end, index moduleItems.size().
                        moduleAdapter.insertItem(component.MainPageComponentManager.getInstance().getModuleByName(itemName), moduleItems.size());
                        moduleAdapter.notifyDataSetChanged();
                        // When the insert goes past the end of the current page, the pager moves on
                        // to the next page.
                        if (moduleAdapter.getCount() > (currentItem + 1) * 8) {
                            // On page 0 a ninth module gives 9 > 8, so page 1 is scheduled.
                            pendingScroll = true;
                            pendingPage = currentItem + 1;
                        }
                    }

                }
            }
        });
        dialog.show(getFragmentManager(), "ModuleItemDialog");
    }

    /**
     * A failure while writing preferences is printed and swallowed, so widgets are still saved and
     * the listener still fires. The copy from index 1 leaves out the header placeholder. The
     * finish button passes isExit as true.
     */
    public void saveModules(boolean isExit) {
        try {
            EncryptedPrefs.getInstance(getContext()).putString(cachePrefix + "Key_Main_V8_Module", joinModuleNames());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<HomeWidget> widgets = new ArrayList<>(widgetItems.subList(1, widgetItems.size()));
        component.MainPageComponentManager.getInstance().saveWidgets(getContext(), cachePrefix, widgets);
        listener.onModulesSaved(isExit);
    }

    public void setListener(OnEditFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData() {
        try {
            // The user lookup is wrapped in try, so a failure leaves cachePrefix null and loading
            // goes on.
            UserInfo u_i = MainPageComponentAbilityIndex.getUserInfo();
            if (u_i != null) {
                cachePrefix = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp() + u_i.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleItems.clear();
        moduleItems.addAll(component.MainPageComponentManager.getInstance().getSelectedModules());
        reloadWidgetItems();
        // Adding is enabled only while the manager reports at least one addable widget, and every
        // path that changes widgets repeats this check.
        addWidgetView.setEnabled(component.MainPageComponentManager.getInstance().getAddableWidgets().size() > 0);

        adapter = new WidgetAdapter(getContext());
        // Registered under the list's id, which comes back as bindId in onRecyclerItemClick.
        adapter.setOnRecyclerItemClickListener(widgetList.getId(), this);
        widgetList.setLayoutManager(new LinearLayoutManager(getContext()));
        widgetList.setLayoutAnimation(new LayoutAnimationController(
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in)));
        // Drag reordering is handled by ItemMoveCallback, which reports moves to the adapter
        // through onItemMove.
        ItemMoveCallback callback = new ItemMoveCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        widgetList.setAdapter(adapter);
        touchHelper.attachToRecyclerView(widgetList);
        ((SimpleItemAnimator) widgetList.getItemAnimator()).setSupportsChangeAnimations(false);
        customMode = component.MainPageComponentManager.isCustomMode(requireContext());
        Bundle arguments = getArguments();
        // The dialog opens when either the argument flag or custom mode is set.
        boolean showModuleEditDialog = arguments != null && arguments.getBoolean("key_show_edit", false);
        if (showModuleEditDialog || customMode) showModuleEditDialog();
    }

    @Override
    protected void initListener() {
        addWidgetView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_main_header_custom_mode, null, false);
        addWidgetView = rootView.findViewById(R.id.img_widget_add);
        finishButton = rootView.findViewById(R.id.img_custom_finish);
        widgetList = rootView.findViewById(R.id.recycler_widgets);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_widget_add) {
            WidgetRepositoryDialog dialog = new WidgetRepositoryDialog();
            dialog.setOnRemoveListener(new WidgetRepositoryDialog.RemoveListener() {
                @Override
                public void onWidgetRemoved(HomeWidget widgetItem) {
                    // The whole list is rebuilt from the manager, placeholder included, and fully
                    // refreshed, with no per-item notifications.
                    reloadWidgetItems();
                    adapter.notifyDataSetChanged();
                    addWidgetView.setEnabled(component.MainPageComponentManager.getInstance().getAddableWidgets().size() > 0);
                }
            });
            dialog.show(getFragmentManager(), "WidgetRepositoryDialog");
        } else if (v.getId() == R.id.img_custom_finish) {
            saveModules(true);
        } else if (v.getId() == R.id.tx_module_edit) {
            showModuleEditDialog();
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int bindId) {
        HomeWidget item = widgetItems.get(position);
        component.MainPageComponentManager.getInstance().removeWidget(item);
        addWidgetView.setEnabled(component.MainPageComponentManager.getInstance().getAddableWidgets().size() > 0);
        widgetItems.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, widgetItems.size());
    }

    private class WidgetAdapter extends BaseRecyclerAdapter implements OnItemMoveListener {

        public WidgetAdapter(Context context) {
            super(context);
        }

        @Override
        public void onItemMove(int src, int dest) {
            Collections.swap(widgetItems, src, dest);
            adapter.notifyItemMoved(src, dest);
            adapter.notifyItemRangeChanged(Math.min(src, dest), Math.abs(src - dest) + 1);
        }

        @Override
        public int getItemCount() {
            return widgetItems.size();
        }

        @Override
        protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder holder1 = (HeaderViewHolder) holder;
                moduleAdapter = new adapter.ModulePagerAdapter(MainHeaderFragment.this.getActivity(), moduleItems);
                holder1.pager.setAdapter(moduleAdapter);
                int pageSize = 8;
                // Pages are rounded up, so 17 modules give 2 full pages plus 1 partial page, which
                // is 3 pages. The dots show only when there is more than one page.
                int pageCount = moduleItems.size() / pageSize;
                if (moduleItems.size() % pageSize > 0) pageCount++;
                holder1.tipContainer.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                holder1.tipContainer.removeAllViews();
                tipViews.clear();
                for (int i = 0; i < pageCount; i++) {
                    holder1.tipContainer.addView(createTipView(i));
                }
                bindHeaderListeners(holder1);
            } else {
                WidgetViewHolder holder1 = (WidgetViewHolder) holder;
                // The widget animation restarts every time a widget row is bound.
                holder1.itemView.startAnimation(component.MainPageComponentManager.getWidgetAnimation());
                // The cover is decoded from its file on every bind. decodeFile returns null when
                // it fails, which leaves the image empty.
                Bitmap bitmap = BitmapFactory.decodeFile(widgetItems.get(position).getCoverPath());
                holder1.coverImage.setImageBitmap(bitmap);
                holder1.removeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, which is why moves and removals
                        // rebind the rows they shift.
                        mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                    }
                });
            }
        }

        @Override
        protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
            // View type 0 inflates the header layout and every other type inflates the widget
            // card.
            View itemView = LayoutInflater.from(MainHeaderFragment.this.getContext())
                    .inflate(viewType == 0 ? R.layout.item_custom_widget_header_module : R.layout.item_custom_widget, parent, false);
            return viewType == 0 ? new HeaderViewHolder(itemView) : new WidgetViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, which matches the placeholder kept at widgetItems
            // index 0.
            return position == 0 ? 0 : 1;
        }

        private class HeaderViewHolder extends BaseViewHolder {
            DraggableGridViewPager pager;
            LinearLayout tipContainer;
            TextView editButton;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                // The header holder is never recycled, so the pager that editPager caches from it
                // stays attached to it.
                setIsRecyclable(false);
                pager = (DraggableGridViewPager) findViewById(R.id.viewpager_module_edit);
                tipContainer = (LinearLayout) findViewById(R.id.container_module_tips);
                editButton = (TextView) findViewById(R.id.tx_module_edit);
            }
        }

        private class WidgetViewHolder extends BaseViewHolder {
            ImageView coverImage;
            ImageView removeImage;

            public WidgetViewHolder(@NonNull View itemView) {
                super(itemView);
                coverImage = (ImageView) findViewById(R.id.img_widget_cover);
                removeImage = (ImageView) findViewById(R.id.img_widget_remove);
            }
        }
    }

    /**
     * The header gets no movement flags. Widget rows can be dragged in any direction after a long
     * press. Swipe flags are declared, but swiping is disabled and onSwiped does nothing.
     */
    static class ItemMoveCallback extends ItemTouchHelper.Callback {

        private OnItemMoveListener moveListener;

        public ItemMoveCallback(OnItemMoveListener moveListener) {
            this.moveListener = moveListener;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof WidgetAdapter.HeaderViewHolder) return 0;
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Refusing any move that involves the header keeps it at position 0, which the
            // placeholder scheme depends on.
            if (target instanceof WidgetAdapter.HeaderViewHolder || viewHolder instanceof WidgetAdapter.HeaderViewHolder)
                return false;
            moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    }

    /**
     * Implemented by WidgetAdapter, which swaps entries in widgetItems.
     */
    public interface OnItemMoveListener {

        void onItemMove(int src, int dest);
    }

    /**
     * saveModules passes its isExit argument through, and the finish button sends true.
     */
    public interface OnEditFinishListener {

        void onModulesSaved(boolean isExit);
    }
}
