/*
 * Lists the user's inquiries from a list that updateListView replaces. Each row shows the
 * inquiry's number, terms, deadline, quantity, creation date, type and status text from
 * MyUtils.getQuoteStatus. The download icon is hidden when that text is "No quotes received". The
 * view button opens PreviewSubmitInquiryActivity with the inquiry's id and type. The download
 * button asks InquiryDao for the inquiry's attachments and saves the first one through xUtils into
 * the download folder.
 */
package com.elvirio.eruiMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.elvirio.eruiMall.util.MyUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyInquiryAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount returns 0 before the first update.
     */
    private List<InquiryGetListBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    private int index;

    public MyInquiryAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public MyInquiryAdapter(Context context, int index) {
        this.context = context;
        this.index = index;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Raw List: its elements must be InquiryGetListBean or getView fails when casting them, and a
     * null list fails in getCount.
     */
    public void updateListView(List list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the bean; getItemId does the same.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_my_inquiry, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        InquiryGetListBean inquiryGetListBean = dataList.get(i);
        // Null entries are not bound.
        if (inquiryGetListBean != null) {
            inquiryGetLisData(inquiryGetListBean, viewHolder);
        }
        return view;
    }

    public void inquiryGetLisData(final InquiryGetListBean inquiryGetListBean, final ViewHolder viewHolder) {
        // Visibility follows getQuote_status, as does the status label below.
        if (MyUtils.getQuoteStatus(inquiryGetListBean.getQuote_status()).equals("No quotes received")) {
            viewHolder.tv_download.setVisibility(View.GONE);
        } else {
            viewHolder.tv_download.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_my_inquiry_state.setText(MyUtils.getQuoteStatus(inquiryGetListBean.getQuote_status()));
        viewHolder.my_inquiry_order_number.setText(inquiryGetListBean.getInquiry_no());
        viewHolder.tv_my_inquiry_terms_trade.setText(inquiryGetListBean.getTrade_terms_bn());
        viewHolder.tv_inquiry_date_delivery.setText(inquiryGetListBean.getQuote_deadline());
        viewHolder.tv_inquiry_goods_num.setText(inquiryGetListBean.getQuantity());
        viewHolder.tv_my_inquiry_state_down.setText(inquiryGetListBean.getQuote_status());
        String createdAt = inquiryGetListBean.getCreated_at();
        // Keeps the text before the first space, for example the date part of a date-and-time
        // value. With no space the whole value is shown, and a null value throws.
        String[] dateParts = createdAt.split(" ");
        viewHolder.tv_my_inquiry_create_time.setText(dateParts[0]);
        String type_inquiry = inquiryGetListBean.getInquiry_type();
        // "1" shows as "post" and every other value as "inquiry". A null type throws.
        viewHolder.tv_my_inquiry_type.setText(type_inquiry.equals("1") ? "post" : "inquiry");

        //下载
        viewHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAttachment(inquiryGetListBean);
            }
        });

        //查看详情
        viewHolder.tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewSubmitInquiryActivity.class);
                // The preview screen receives the id and type under the keys "inquiry_id" and
                // "inquiry_type".
                intent.putExtra("inquiry_id", inquiryGetListBean.getId());
                intent.putExtra("inquiry_type", inquiryGetListBean.getInquiry_type());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 获取询单附件并下载
     */
    private void downloadAttachment(final InquiryGetListBean inquiryGetListBean) {
        // Fetches the inquiry's attachments and downloads only the first one; with none, nothing
        // is downloaded.
        InquiryGetListReq inquiryGetListReq = new InquiryGetListReq();
        inquiryGetListReq.setId(inquiryGetListBean.getId());
        InquiryDao.inquirtGetListAttach(context, inquiryGetListReq, new BaseCallBack<GetListBaseRes>() {
            @Override
            public void onSuccess(GetListBaseRes res) {
                // With a null or empty attachment list nothing is downloaded.
                if (res.getData() != null && res.getData().size() > 0) {
                    download(res.getData().get(0).getAttach_url());
                }
            }
        });
    }

    /**
     * 文件下载
     */
    private void download(String url) {
        // Example: "a/b/report.pdf" gives "report.pdf". A url with no slash gives index -1 + 1 =
        // 0, so the whole url becomes the name.
        String fileName = url.substring(url.lastIndexOf("/")+1);
        // The attachment url is appended to the file host's base address.
        RequestParams entity = new RequestParams(ServerHost.of("https://file01.example/") + url);
        entity.setSaveFilePath(BaseSystem.getDownloadFilePath() + File.separator + fileName);
        // Auto rename keeps an existing file of the same name from being overwritten, and auto
        // resume continues a partial download.
        entity.setAutoRename(true);// 自动重命名
        entity.setAutoResume(true);// 设置是否在下载时自动断点续传

        // Only success shows a toast. Errors and cancellation are only logged.
        x.http().get(entity, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Logger.d("下载完成");
                Logger.d("result=" + result.getPath());
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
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

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Logs each progress step as total and current bytes.
                Logger.d("total=" + total + "--current=" + current);
            }
        });
    }

    /**
     * Fields are filled by xUtils injection from the row layout's ids. Despite its name,
     * tv_download is an ImageView.
     */
    class ViewHolder {
        //状态
        @ViewInject(R.id.tv_my_inquiry_state)
        private TextView tv_my_inquiry_state;

        //单号
        @ViewInject(R.id.my_inquiry_order_number)
        private TextView my_inquiry_order_number;

        //贸易术语
        @ViewInject(R.id.tv_my_inquiry_terms_trade)
        private TextView tv_my_inquiry_terms_trade;

        //截止日期
        @ViewInject(R.id.tv_inquiry_date_delivery)
        private TextView tv_inquiry_date_delivery;

        //商品数量
        @ViewInject(R.id.tv_inquiry_goods_num)
        private TextView tv_inquiry_goods_num;

        //创建时间
        @ViewInject(R.id.tv_my_inquiry_create_time)
        private TextView tv_my_inquiry_create_time;

        //下载
        @ViewInject(R.id.tv_download)
        private ImageView tv_download;

        //查看
        @ViewInject(R.id.tv_see)
        private TextView tv_see;

        //状态(下面的)
        @ViewInject(R.id.tv_my_inquiry_state_down)
        private TextView tv_my_inquiry_state_down;

        //询价单类型（post|inquiry）
        @ViewInject(R.id.tv_my_inquiry_type)
        private TextView tv_my_inquiry_type;
    }
}
