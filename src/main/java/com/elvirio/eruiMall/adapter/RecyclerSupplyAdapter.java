/*
 * Lists inquiries, binding each InquiryGetListBean into an item_my_inquiry row. inquiryGetLisData
 * fills the row's text fields and shows the download action only when the quote status maps to a
 * label other than No quotes received. It wires two actions. Viewing opens
 * PreviewSubmitInquiryActivity with the inquiry id. Downloading asks InquiryDao for the inquiry's
 * attachments and then fetches the first one over xUtils HTTP into the download folder. The
 * outcome goes to the log, plus a toast on success.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.bean.api.main.GetListBaseRes;
import com.elvirio.base.bean.api.main.InquiryGetListReq;
import com.elvirio.base.bean.api.user.InquiryGetListBean;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.ServerHost;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.PreviewSubmitInquiryActivity;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.GoodsUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecyclerSupplyAdapter extends RecyclerView.Adapter<RecyclerSupplyAdapter.RecyclerViewHolder> {

    private int screenWidth;
    private final LayoutInflater inflater;

    private Activity activity;
    private List<InquiryGetListBean> inquiryList;


    public RecyclerSupplyAdapter(Activity activity, List<InquiryGetListBean> inquiryList) {
        this.activity = activity;
        this.inquiryList = inquiryList;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_my_inquiry, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        InquiryGetListBean inquiryGetListBean = inquiryList.get(position);
        // A null entry leaves its row unbound.
        if (inquiryGetListBean != null) {
            inquiryGetLisData(inquiryGetListBean, holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return inquiryList.size();
    }

    /**
     * Download visibility is keyed on getQuote_status, as is the state label text.
     */
    public void inquiryGetLisData(final InquiryGetListBean inquiryGetListBean, RecyclerViewHolder holder) {
        //State
        if (MyUtils.getQuoteStatus(inquiryGetListBean.getQuote_status()).equals("No quotes received")) {
            // Visibility is set in both branches because holders are reused. The test compares
            // against the exact English label from MyUtils.getQuoteStatus, so rewording that label
            // changes which rows offer a download.
            holder.tv_download.setVisibility(View.GONE);
        } else {
            holder.tv_download.setVisibility(View.VISIBLE);
        }
        holder.tv_my_inquiry_state.setText(MyUtils.getQuoteStatus(inquiryGetListBean.getQuote_status()));
        //OrderNumber
        holder.my_inquiry_order_number.setText(inquiryGetListBean.getInquiry_no());
        //Terms of Trade
        holder.tv_my_inquiry_terms_trade.setText(inquiryGetListBean.getTrade_terms_bn());
        //Inquiry Date/Delivery
        holder.tv_inquiry_date_delivery.setText(inquiryGetListBean.getQuote_deadline());
        //Number Of Products In This Inquiry
        holder.tv_inquiry_goods_num.setText(inquiryGetListBean.getQuantity());
        //State（下）
        holder.tv_my_inquiry_state_down.setText(inquiryGetListBean.getQuote_status());
        //CreateTime
        String[] dateParts = inquiryGetListBean.getCreated_at().split(" ");
        // Only the text before the first space of created_at is shown. A value without a space is
        // shown whole, and an empty value gives an empty string.
        holder.tv_my_inquiry_create_time.setText(dateParts[0]);
        holder.tv_my_inquiry_type.setText("Inquiry");

        // Both listeners are set again on every bind so that they capture this row's bean.
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadAttachment(inquiryGetListBean);
            }
        });
        holder.tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview screen receives only the inquiry id, under the key inquiry_id.
                Intent intent = new Intent(activity, PreviewSubmitInquiryActivity.class);
                intent.putExtra("inquiry_id", inquiryGetListBean.getId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Looks up attachments for this inquiry id and downloads only the first one. With none,
     * nothing is downloaded.
     */
    private void downloadAttachment(InquiryGetListBean inquiryGetListBean) {
        // The request carries only this inquiry's id. The lookup is asynchronous, and the download
        // starts from its success callback.
        InquiryGetListReq inquiryGetListReq = new InquiryGetListReq();
        inquiryGetListReq.setId(inquiryGetListBean.getId());
        InquiryDao.inquirtGetListAttach(activity, inquiryGetListReq, new BaseCallBack<GetListBaseRes>() {
            @Override
            public void onSuccess(GetListBaseRes baseRes) {
                // A null or empty data list ends here without any message to the user.
                if (baseRes.getData() != null && baseRes.getData().size() > 0) {
                    String attachUrl = baseRes.getData().get(0).getAttach_url();
                    download(attachUrl);
                }
            }
        });
    }


    private void download(String url) {
        // The file name is the text after the last slash, so a/b/report.pdf gives report.pdf. With
        // no slash, lastIndexOf returns -1, the substring starts at 0 and the whole url is kept.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The request URL is the host string from ServerHost.of followed directly by the
        // attachment url that the server returned.
        RequestParams requestParams = new RequestParams(ServerHost.of("http://files.example/") + url);
        // The file is saved in the directory given by BaseSystem.getDownloadFilePath, under the
        // file name derived above.
        requestParams.setSaveFilePath(BaseSystem.getDownloadFilePath() + File.separator + fileName);
        requestParams.setAutoRename(true);
        // Auto-resume lets xUtils continue an interrupted download from the partial file.
        requestParams.setAutoResume(true);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // On success the saved path is logged and a short toast is shown on the activity.
                Logger.d("下载完成");
                Logger.d("result=" + result.getPath());
                Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation are only logged; the user sees no message.
                Logger.d("下载异常");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Logger.d("下载已取消");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Each loading callback logs the total and current byte counts.
                Logger.d("total=" + total + "--current=" + current);
            }
        });
    }

    /**
     * A row holder for item_my_inquiry. Its constructor injects twice: first GoodsUtil's base
     * holder from the same row, then this holder's own annotated text fields.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private GoodsUtil.BaseGoodsHolder baseHolder = new GoodsUtil.BaseGoodsHolder();

        @ViewInject(R.id.tv_inquiry_date_delivery)
        private TextView tv_inquiry_date_delivery;

        @ViewInject(R.id.tv_inquiry_goods_num)
        private TextView tv_inquiry_goods_num;

        @ViewInject(R.id.tv_my_inquiry_create_time)
        private TextView tv_my_inquiry_create_time;

        @ViewInject(R.id.my_inquiry_order_number)
        private TextView my_inquiry_order_number;

        @ViewInject(R.id.tv_my_inquiry_state)
        private TextView tv_my_inquiry_state;

        @ViewInject(R.id.tv_my_inquiry_terms_trade)
        private TextView tv_my_inquiry_terms_trade;

        @ViewInject(R.id.tv_my_inquiry_type)
        private TextView tv_my_inquiry_type;

        @ViewInject(R.id.tv_my_inquiry_state_down)
        private TextView tv_my_inquiry_state_down;

        @ViewInject(R.id.tv_download)
        private TextView tv_download;

        @ViewInject(R.id.tv_see)
        private TextView tv_see;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            x.view().inject(baseHolder, itemView);
            // bind this holder's own annotated views
            x.view().inject(this, itemView);
        }

        public GoodsUtil.BaseGoodsHolder getBaseGoodsHolder() {
            return baseHolder;
        }
    }
}
