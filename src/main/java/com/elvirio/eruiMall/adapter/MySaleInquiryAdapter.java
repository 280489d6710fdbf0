/*
 * Shows the user's inquiries as list rows and offers per-row actions. updateListView swaps in a
 * new list and redraws, and getView binds each row through inquiryGetLisData, which fills the text
 * fields and sets two click listeners. The view action opens PreviewSubmitInquiryActivity with the
 * inquiry id. The download action opens a CircleDialog: its first choice asks
 * InquiryDao.downQuotation and any other choice asks downFinalQuotation. On success a shared
 * MyDialog is shown, and its right button hands the returned url to download, which has xUtils
 * save the file into the download folder.
 */
package com.elvirio.eruiMall.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.bean.api.main.InquiryList;
import com.elvirio.base.bean.api.main.SubMitPreviewReq;
import com.elvirio.base.bean.api.main.UploadfileRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.PreviewSubmitInquiryActivity;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.eruiMall.widget.circledialog.CircleDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigButton;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigItems;
import com.elvirio.eruiMall.widget.circledialog.params.ButtonParams;
import com.elvirio.eruiMall.widget.circledialog.params.DialogParams;
import com.elvirio.eruiMall.widget.circledialog.params.ItemsParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySaleInquiryAdapter extends BaseAdapter {

    /**
     * The activity that inflates rows, starts the preview screen, hosts both dialogs and shows the
     * toast.
     */
    private FragmentActivity context;

    private LayoutInflater mInflater;

    /**
     * Starts empty so getCount is 0 before the first updateListView.
     */
    private List<InquiryList> dataList = new ArrayList<>();//储存数据的数组
    /**
     * One dialog created in the constructor and reused for every download confirmation; each
     * successful request reconfigures it.
     */
    private MyDialog dialog;


    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the position itself, not the InquiryList; row data is read from dataList directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public MySaleInquiryAdapter(FragmentActivity context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        dialog = new MyDialog(context);
    }

    /**
     * Keeps the caller's list reference with no copy, then redraws. The raw List must hold
     * InquiryList items, because getView reads each element as one.
     */
    public void updateListView(List list) {
        dataList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_my_inquiry, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The guard only matters for an empty list; with items present, position is below
        // getCount.
        if (dataList != null && dataList.size() > 0) {
            InquiryList inquiry = dataList.get(position);
            inquiryGetLisData(inquiry, holder, position);
        }
        return convertView;
    }

    /**
     * Listeners are set again on every bind, so a recycled row always acts on the inquiry and
     * position it now shows.
     */
    public void inquiryGetLisData(final InquiryList inquiry, ViewHolder holder, final int position) {
        // The icon is hidden only when the quote status shown below maps to exactly this English
        // text; any other mapping shows it.
        if (MyUtils.getQuoteStatus(inquiry.getQuote_status()).equals("No quotes received")) {
            holder.tv_download.setVisibility(View.GONE);
        } else {
            holder.tv_download.setVisibility(View.VISIBLE);
        }
        // The upper status field gets the text mapped by MyUtils.getQuoteStatus, while
        // tv_my_inquiry_state_down gets the raw quote_status value.
        holder.tv_my_inquiry_state.setText(MyUtils.getQuoteStatus(inquiry.getQuote_status()));
        holder.my_inquiry_order_number.setText(inquiry.getSerial_no()); //询单单号
        holder.tv_my_inquiry_terms_trade.setText(inquiry.getTrade_terms_bn()); //国际贸易条款
        holder.tv_inquiry_date_delivery.setText(inquiry.getQuote_deadline());//采购时间
        holder.tv_inquiry_goods_num.setText(inquiry.getQuantity());//采购数量
        holder.tv_my_inquiry_state_down.setText(inquiry.getQuote_status());
        // Only the text before the first space is kept, so "day time" shows "day"; a value without
        // a space is shown whole.
        String[] dateParts = inquiry.getCreated_at().split(" "); //创建时间
        holder.tv_my_inquiry_create_time.setText(dateParts[0]); //创建时间
        holder.tv_my_inquiry_type.setText("inquiry"); //询单类型：inquiry
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSelectDownload(position);
            }
        });
        holder.tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreviewSubmitInquiryActivity.class);
                intent.putExtra("inquiry_id", inquiry.getId());
                context.startActivity(intent);


            }
        });
    }

    /**
     * itemPosition is the list row, while the position passed to onItemClick is the index of the
     * choice tapped in the dialog.
     */
    private void dialogSelectDownload(final int itemPosition) {
        // The choices come from the select_download_inquiry array, and their order decides which
        // request is sent.
        String[] items = context.getResources().getStringArray(R.array.select_download_inquiry);
        new CircleDialog.Builder(context)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //设置对话框动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("Select one")
                .setTitleColor(Color.parseColor("#333333"))//可以自定义Title颜色
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        final SubMitPreviewReq downLoadInquiryReq = new SubMitPreviewReq();
                        // The inquiry id is read from dataList when a choice is tapped, not when
                        // the dialog was opened.
                        downLoadInquiryReq.setId(dataList.get(itemPosition).getId());
                        // Choice 0 requests downQuotation and every other choice requests
                        // downFinalQuotation; the two branches differ only in the call and the
                        // dialog title.
                        if (position == 0) {
                            InquiryDao.downQuotation(context, downLoadInquiryReq, new BaseCallBack<UploadfileRes>() {
                                @Override
                                public void onSuccess(UploadfileRes res) {
                                    // The shared dialog is refilled on each success, replacing the
                                    // previous title and right-button listener.
                                    dialog.setCustomView(R.layout.dialog_download);
                                    dialog.setTitle(context.getResources().getString(R.string.select_business));
                                    dialog.setRightButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The download starts only when the user taps the
                                            // right button, and the dialog is dismissed right
                                            // after the request is started.
                                            download(res.getData().getUrl());
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        } else {
                            InquiryDao.downFinalQuotation(context, downLoadInquiryReq, new BaseCallBack<UploadfileRes>() {
                                @Override
                                public void onSuccess(UploadfileRes res) {
                                    dialog.setCustomView(R.layout.dialog_download);
                                    dialog.setTitle(context.getResources().getString(R.string.select_external));
                                    dialog.setRightButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            download(res.getData().getUrl());
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }

                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = Color.parseColor("#0096FF");//可以自定义文字颜色
                    }
                })
                .setNegative("Cancel", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#808080");
                    }
                })
                .show();
    }

    /**
     * The file name is the text after the last slash: "docs/quote.pdf" gives "quote.pdf". A url
     * without a slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
     */
    private void download(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The url from the response is appended to the host returned by ServerHost.of, so it is
        // treated as a path on that host.
        RequestParams requestParams = new RequestParams(ServerHost.of("http://files.shop.example/") + url);
        // The file is saved under BaseSystem.getDownloadFilePath with the name derived above, with
        // xUtils auto-rename and auto-resume turned on.
        requestParams.setSaveFilePath(BaseSystem.getDownloadFilePath() + File.separator + fileName);
        requestParams.setAutoRename(true);
        requestParams.setAutoResume(true);
        // The request runs asynchronously. Progress, errors and cancellation are only logged, and
        // only a successful download tells the user anything, through a toast.
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Logger.d("total=" + total + "--current=" + current);
            }

            @Override
            public void onSuccess(File result) {
                Logger.d("下载完成");
                Logger.d("result=" + result.getPath());
                Toast.makeText(context, "Download directory： ERuiMall/download", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.d("下载异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Logger.d("下载已取消");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Holder for an item_my_inquiry row; x.view().inject fills each field from its view id.
     */
    class ViewHolder {
        @ViewInject(R.id.tv_my_inquiry_state)
        private TextView tv_my_inquiry_state;//状态
        @ViewInject(R.id.my_inquiry_order_number)
        private TextView my_inquiry_order_number;//询单单号
        @ViewInject(R.id.tv_my_inquiry_terms_trade)
        private TextView tv_my_inquiry_terms_trade; //国际贸易条款
        @ViewInject(R.id.tv_inquiry_date_delivery)
        private TextView tv_inquiry_date_delivery;//采购时间
        @ViewInject(R.id.tv_inquiry_goods_num)
        private TextView tv_inquiry_goods_num; //采购数量
        @ViewInject(R.id.tv_see)
        private TextView tv_see; //查看
        @ViewInject(R.id.tv_my_inquiry_state_down)
        private TextView tv_my_inquiry_state_down; //也是状态 下边那个
        @ViewInject(R.id.tv_my_inquiry_create_time)
        private TextView tv_my_inquiry_create_time; //创建时间
        @ViewInject(R.id.tv_my_inquiry_type)
        private TextView tv_my_inquiry_type; //询单类型：inquiry
        @ViewInject(R.id.tv_download)
        private ImageView tv_download; //下载

    }
}
