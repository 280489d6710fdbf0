/*
 * Shows the user's shopping cart as a pull-to-refresh list where rows can be selected to ask for a
 * price, deleted, or moved to favorites. Row selection lives in the adapter's selectedStates map,
 * keyed by adapter position, and the bottom buttons and the all-check label read it. The screen
 * runs either inside MainActivity (isInMain) or on its own. After a deletion, the standalone copy
 * posts RefreshMainCartEvent so the embedded copy reloads. Each successful list fetch builds a new
 * adapter, and loadData fetches only when the user is logged in.
 */
package com.elvirio.eruiMall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.cart.CartListReq;
import com.elvirio.base.bean.api.cart.CartListRes;
import com.elvirio.base.bean.api.cart.DeleteGoodsReq;
import com.elvirio.base.bean.api.cart.DeleteGoodsRes;
import com.elvirio.base.bean.api.common.CollectReq;
import com.elvirio.base.bean.api.common.CollectRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.T.CollectEvent;
import com.elvirio.base.util.T.RefreshMainCartEvent;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.CartAdapter;
import com.elvirio.eruiMall.dao.CartDao;
import com.elvirio.eruiMall.dao.CommonDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cart)
public class CartActivity extends BaseActivity
{
	private CartAdapter					cartAdapter;
	@ViewInject(R.id.tv_all_check)
	private TextView					tv_all_check;
	/**
	 * In edit mode the bottom button deletes and the move-to-favorites button is visible;
	 * otherwise the bottom button asks for a price.
	 */
	public boolean						isEdit;
	@ViewInject(R.id.btn_cart_bottom)
	private Button						btn_cart_bottom;
	@ViewInject(R.id.lv_cart)
	private PullToRefreshListView		lv_cart;
	@ViewInject(R.id.btn_move_to_collect)
	private Button						btn_move_to_collect;
	@ViewInject(R.id.cart_bottom_layout)
	private View						cart_bottom_layout;
	private static final int			REQ_CODE_SUBMIT_ORDER	= 1;
	/**
	 * Decides the title bar styling and whether this instance sends or handles cart refresh
	 * events.
	 */
	private boolean						isInMain;

	@Override
	protected String initTitle()
	{
		Activity parent = getParent();
		// getParent is non-null only when this activity is hosted inside another activity, so a
		// standalone launch gives false.
		isInMain = parent != null && parent instanceof MainActivity;
		getTitleBar().setRightBtnListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switchCartState();
			}
		});
		// When embedded as a main tab there is no back button and the bar uses the app's main
		// colors.
		if (isInMain)
		{
			getTitleBar().hideLeft();
			getTitleBar().setBg(R.color.main_color);
			getTitleBar().setTitleTextColor(Color.WHITE);
			getTitleBar().setRightTextColor(Color.WHITE);
		}
		return getString(R.string.cart);
	}

	private void switchCartState()
	{
		// Every call flips the mode and updates the title button, bottom button text and
		// move-to-favorites visibility together, so they never disagree.
		isEdit = !isEdit;
		getTitleBar().setRightBtnText(isEdit ? R.string.finish : R.string.edit);
		btn_cart_bottom.setText(isEdit ? R.string.cart_delete : R.string.ask_price);
		btn_move_to_collect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Because switchCartState toggles, calling it only while editing guarantees the screen
		// always returns in browse mode.
		if (isEdit)
			switchCartState();
	}

	@Override
	protected void init()
	{
		BaseUtil.setEmptyView(lv_cart, R.string.empty_tip_cart);
		lv_cart.setMode(Mode.PULL_FROM_START);
		lv_cart.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The refreshable ListView carries header views, so the clicked position is
				// shifted to an adapter index; with one header, tapped position 1 becomes index 0.
				position -= lv_cart.getRefreshableView().getHeaderViewsCount();
				if (isEdit)
				{
				}
				else
				{
					Goods goods = cartAdapter.getItem(position);
				}
			}
		});
		// A long press offers a one-item delete, but only in browse mode; returning true consumes
		// the press so no item click follows.
		lv_cart.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (!isEdit)
				{
					final SelectDialog dialog = new SelectDialog(CartActivity.this, new String[] { getString(R.string.delete) });
					final Goods goods = (Goods) parent.getItemAtPosition(position);
					dialog.show(null).setOnItemClickListener(new OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							dialog.dismiss();
							// The cart id goes to the server delete, and the goods id is used to
							// drop the row from the local list.
							deleteCartGoods(String.valueOf(goods.getCartId()), String.valueOf(goods.getGoodsId()));
						}
					});
				}
				return true;
			}
		});
		lv_cart.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// A pull-down reloads without a progress dialog because the pull indicator already
				// shows activity.
				getCartList(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
			}
		});
		// Registration is needed to receive RefreshMainCartEvent in onEventMainThread and is
		// undone in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Walks selectedStates from 0 to its size, treating each key as an adapter position.
	 */
	private List<Goods> getSelectedGoods()
	{
		List<Goods> selectedGoods = new ArrayList<Goods>();
		for (int i = 0; i < cartAdapter.selectedStates.size(); i++)
		{
			boolean isSelected = cartAdapter.selectedStates.get(i);
			if (isSelected)
			{
				Goods goods = cartAdapter.getItem(i);
				selectedGoods.add(goods);
			}
		}
		return selectedGoods;
	}

	/**
	 * Joins the goods ids or the cart ids of the selected rows with commas and strips the trailing
	 * comma; selected cart ids 7 and 9 give "7,9", and no selection gives an empty string.
	 */
	private String getSelectedIds(boolean isNeedGoodsIds)
	{
		String selectedIds = "";
		for (int i = 0; i < cartAdapter.selectedStates.size(); i++)
		{
			boolean isSelected = cartAdapter.selectedStates.get(i);
			if (isSelected)
			{
				Goods goods = cartAdapter.getItem(i);
				selectedIds += (isNeedGoodsIds ? goods.getGoodsId() : goods.getCartId()) + ",";
			}
		}
		if (selectedIds.endsWith(","))
			selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
		return selectedIds;
	}

	@Event(R.id.btn_move_to_collect)
	private void btn_move_to_collectClick(View view)
	{
		final String selectedGoodsId = getSelectedIds(true);
		if (TextUtils.isEmpty(selectedGoodsId))
			showToast(R.string.select_goods);
		else
		{
			CollectReq req = new CollectReq();
			req.setId(selectedGoodsId);
			req.setOperate(1);
			CommonDao.collect(this, req, new BaseCallBack<CollectRes>()
			{
				@Override
				public void onSuccess(CollectRes res)
				{
					showToast(R.string.success_collect);
					if (!isInMain)
						EventBus.getDefault().post(new CollectEvent(selectedGoodsId));
					// Once the items are in favorites they are removed from the cart, using cart
					// ids for the server and goods ids for the local list.
					deleteCartGoods(getSelectedIds(false), selectedGoodsId);
				}
			});
		}
	}

	@Event(R.id.btn_cart_bottom)
	private void btn_cart_bottomClick(View v)
	{
		// In browse mode the cart ids only serve as the check that something is selected.
		String cartIds = getSelectedIds(false);
		if (TextUtils.isEmpty(cartIds))
			showToast(R.string.select_goods);
		else
		{
			if (isEdit)
				deleteCartGoods(cartIds, getSelectedIds(true));
			else
			{
				List<Goods> selectedGoods = getSelectedGoods();
				for (Goods goods : selectedGoods)
				{
					// A single removed item (isRemoved equal to 1) blocks the whole order; a null
					// flag counts as not removed.
					if (goods.getIsRemoved() != null && goods.getIsRemoved() == 1)
					{
						showToast(R.string.tip_select_device_error);
						return;
					}
				}
				// A RESULT_OK return from this request reloads the cart in onActivityResult.
				JumpUtil.jumpToSubmitOrder(this, (Serializable) selectedGoods, false, REQ_CODE_SUBMIT_ORDER);
			}

		}
	}

	@Event(R.id.tv_all_check)
	private void tv_all_checkClick(View v)
	{
		tv_all_check.setSelected(!tv_all_check.isSelected());
		// Selecting all shows MainActivity's cartCount instead of summing row quantities; clearing
		// shows 0.
		tv_all_check.setText(getString(R.string.show_all_check,
				tv_all_check.isSelected() ? MyApplication.getInstance().mainActivity.cartCount : 0));
		tv_all_check.setCompoundDrawablesWithIntrinsicBounds(tv_all_check.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou
				: R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
		for (int i = 0; i < cartAdapter.getCount(); i++)
			cartAdapter.selectedStates.put(i, tv_all_check.isSelected());
		cartAdapter.notifyDataSetChanged();
	}

	@Override
	protected void loadData()
	{
		if (MyUtils.isLogin())
			getCartList(true);
	}

	/**
	 * The server deletes by cart ids; only on success is the local list pruned by goods id, so a
	 * failed call leaves the list unchanged.
	 */
	public void deleteCartGoods(String cartIds, final String goodsIdStr)
	{
		DeleteGoodsReq req = new DeleteGoodsReq();
		req.setCartId(cartIds);
		CartDao.deleteGoods(this, req, new BaseCallBack<DeleteGoodsRes>()
		{
			@Override
			public void onSuccess(DeleteGoodsRes res)
			{
				String[] selectedGoodsIds = goodsIdStr.split(",");
				for (int i = 0; i < selectedGoodsIds.length; i++)
				{
					Goods goods = new Goods();
					// Parsing and re-printing normalizes the id, so "007" becomes "7"; a
					// non-numeric id throws NumberFormatException.
					goods.setGoodsId(String.valueOf(Long.parseLong(selectedGoodsIds[i])));
					// The probe Goods carries only a goods id, so it matches list rows only as far
					// as Goods.equals compares that field.
					cartAdapter.cartList.remove(goods);
				}
				// Positions shift after removal, so selection is rebuilt rather than keeping stale
				// index keys.
				cartAdapter.initSelectedStates();
				cartAdapter.notifyDataSetChanged();
				refreshEmptyState();
				refreshMainCart();
			}
		});
	}

	public void refreshMainCart()
	{
		if (!isInMain)
			EventBus.getDefault().post(new RefreshMainCartEvent());
	}

	/**
	 * EventBus calls this on the main thread; only the embedded instance reloads, which pairs with
	 * refreshMainCart posting only from the standalone one.
	 */
	public void onEventMainThread(RefreshMainCartEvent event)
	{
		if (isInMain)
		{
			getCartList(false);
		}
	}

	private void getCartList(final boolean isShowProgress)
	{
		CartListReq req = new CartListReq();
		CartDao.cartList(this, isShowProgress, req, new BaseCallBack<CartListRes>()
		{
			@Override
			public void onFailure(BaseActivity baseActivity, int code, String errorMsg)
			{
				super.onFailure(baseActivity, code, errorMsg);
				// The callback can arrive after the activity has finished, so the list is touched
				// only while it is still alive.
				if (!isFinishing())
					lv_cart.onRefreshComplete();
			}

			@Override
			public void onSuccess(CartListRes res)
			{
				// A fresh adapter replaces the old one, so any previous selection is discarded on
				// every reload.
				cartAdapter = new CartAdapter(CartActivity.this, res.getCartList());
				lv_cart.setAdapter(cartAdapter);
				lv_cart.onRefreshComplete();
				refreshEmptyState();
			}
		});
	}

	/**
	 * An empty cart hides the edit button and the bottom bar; in every case the main screen's cart
	 * badge is refreshed.
	 */
	private void refreshEmptyState()
	{
		if (cartAdapter.isEmpty())
		{
			getTitleBar().hideRightBtn();
			cart_bottom_layout.setVisibility(View.GONE);
		}
		else
		{
			getTitleBar().setRightBtnText(isEdit ? R.string.finish : R.string.edit);
			cart_bottom_layout.setVisibility(View.VISIBLE);
			refreshSelectedCount();
		}
		MyApplication.getInstance().mainActivity.refreshCartCount();
	}

	/**
	 * Sums goods quantities rather than rows, so two selected rows with counts 2 and 3 show 5.
	 */
	public void refreshSelectedCount()
	{
		int totalSelectedCount = 0;
		for (int i = 0; i < cartAdapter.selectedStates.size(); i++)
		{
			boolean isSelected = cartAdapter.selectedStates.get(i);
			if (isSelected)
			{
				Goods goods = cartAdapter.getItem(i);
				totalSelectedCount += goods.getGoodsCount();
			}
		}
		tv_all_check.setText(getString(R.string.show_all_check, totalSelectedCount));
		// The check icon shows all selected only when the cart is non-empty and every row is
		// selected.
		boolean isAllSelected = !cartAdapter.isEmpty() && (getSelectedGoods().size() == cartAdapter.getCount());
		tv_all_check.setCompoundDrawablesWithIntrinsicBounds(isAllSelected ? R.mipmap.xunjiadan_xuanzhong_duigou
				: R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful return from order submission triggers a reload, with a progress
		// dialog.
		if (resultCode == RESULT_OK)
			switch (requestCode)
			{
				case REQ_CODE_SUBMIT_ORDER:
					getCartList(true);
					break;
			}
	}
}
