/*
 * Lists goods specifications as rows with SKU, spec text, lead-time and packing fields, a
 * selection box and a quantity stepper, with one row that can be expanded to show details. Taps on
 * the stepper or the box write check state, count and qty straight into the GoodsSpecification
 * objects and then call notifyDataSetChanged, so the next bind redraws from those objects. The
 * list stays empty until updateListView supplies it, and the expanded row is whichever position
 * setMexpandedMenuPos last stored.
 */
package com.elvirio.eruiMall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.GoodsInfoActivity;
import com.elvirio.eruiMall.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TableAdapter extends BaseAdapter{
    private List<GoodsSpecification> specList;//规格list
    /**
     * -1 matches no position, so no row is expanded by default.
     */
    private int mExpandedMenuPos = -1;
    private GoodsInfoActivity context;
    private List<GoodsSpecification> newSpecList = new ArrayList<GoodsSpecification>();

    public TableAdapter(GoodsInfoActivity context) {
        this.context = context;
    }

    public TableAdapter(GoodsInfoActivity context,List<GoodsSpecification> newData) {
        this.newSpecList = newData;
        this.context = context;
    }

    //规格数据改变后调用这个方法来刷新listview
    public void updateListView(List<GoodsSpecification> list) {
        // The list is held by reference; setCheck, setCount and setQty calls made here land in the
        // caller's objects.
        this.specList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specList == null ? 0 : specList.size();
    }

    @Override
    public Object getItem(int i) {
        // getCount reports 0 until updateListView runs, so the ListView asks for no items before
        // specList is set.
        return specList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.category_item, viewGroup, false);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try{
            final GoodsSpecification specifications = specList.get(position);
            if (null != specifications) {
                //数量加减
                View.OnClickListener onCountOpeClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取数量
                        String countStr = holder.ed_edit_count.getText().toString();
                        //转int
                        int count = countStr.isEmpty() ? 1 : Integer.parseInt(countStr);
                        //加
                        if(view.getId() == R.id.btn_add) {
                            count++;
                        }else { //减
                            // The minus button stops at 1, so this stepper never takes the count
                            // below 1; an empty field counts as 1.
                            if(count == 1) {
                                return;
                            }
                            count--;
                        }
                        // Check state follows the new count: above 1 selects the row, 1 clears it.
                        // Example: field "1", plus gives 2 and checks it; minus from 2 gives 1 and
                        // unchecks it. The rebind triggered here runs after this handler, when
                        // count and qty already hold the new value.
                        if (count > 1) {
                            specList.get(position).setCheck(true);
                            notifyDataSetChanged();
                        }else {
                            specList.get(position).setCheck(false);
                            notifyDataSetChanged();
                        }
                        //显示数量
                        holder.ed_edit_count.setText(count +"");
                        holder.btn_sub.setEnabled(count > 1);
                        specifications.setCount(count+ "");
                        specifications.setQty(count+ "");
                    }
                };
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The box's own checked state, already flipped by the tap, decides the
                        // outcome. Checking copies the field's current text into count and qty, so
                        // a quantity typed by hand is kept; unchecking leaves count and qty as
                        // they were.
                        if (!holder.checkBox.isChecked()) {
                            specList.get(position).setCheck(false);
                            notifyDataSetChanged();
                        }else {
                            String countStr = holder.ed_edit_count.getText().toString();
                            specifications.setCount(countStr);
                            specifications.setQty(countStr);
                            // specifications came from specList.get(position) at bind time, so
                            // these lines write the same values to the same object unless the list
                            // was replaced since.
                            specList.get(position).setCheck(true);
                            specList.get(position).setCount(countStr);
                            specList.get(position).setQty(countStr);
                            TableAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
                holder.btn_sub.setOnClickListener(onCountOpeClick);
                holder.btn_add.setOnClickListener(onCountOpeClick);
                holder.tv_id.setText(specifications.getSku());//id
                holder.specText.setText(MyUtils.getMapToString(specifications.getSpec()));//规格
                holder.exw.setText(specifications.getExw_days());//工作天数
                holder.min_pack_naked_qty.setText(specifications.getMin_pack_naked_qty());//最小包装箱数
                holder.nude_cargo_unit.setText(specifications.getNude_cargo_unit());//裸货单位
                holder.min_pack_unit.setText(specifications.getMin_pack_unit());//最小包装单位
                holder.min_order_qty.setText(specifications.getMin_order_qty());//最小起订量

                //点击展开这一项实现
                holder.layout_show.setVisibility(position == getMexpandMenuPos() ? View.VISIBLE:View.GONE);
                // The divider is hidden on the expanded row and shown on every other, the reverse
                // of the details block.
                holder.view_line.setVisibility(position == getMexpandMenuPos() ? View.GONE:View.VISIBLE);
                try{
                    // A stored count of 0 is shown as 1. A null or non-numeric count makes
                    // parseInt throw NumberFormatException, which is caught, so the field keeps
                    // whatever a recycled view last showed.
                    holder.ed_edit_count.setText(Integer.parseInt(specifications.getCount()) == 0?"1":(specifications.getCount()) + "");
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                // The checked look comes from the background drawable; the check box state is
                // bound too, so a tap toggles what is shown.
                holder.checkBox.setChecked(specifications.isCheck());
                if (specifications.isCheck()){
                    holder.checkBox.setBackgroundResource(R.mipmap.erui_check_off);
                } else {
                    holder.checkBox.setBackgroundResource(R.mipmap.erui_check_no);
                }
            }
        }catch (NullPointerException e){

        }
        return convertView;
    }

    /**设置树节点展开与关闭*/
    public void setMexpandedMenuPos(int pos) {
        // Only stores the position; notifyDataSetChanged is needed before getView shows or hides
        // the details.
        this.mExpandedMenuPos = pos;
    }

    /**树节点展开与关闭*/
    public int getMexpandMenuPos() {
        return mExpandedMenuPos;
    }

    //规格的文字显示，过虑，去掉空格，大括号，等号
    public static String interceptStr(String val){
        // Turns a map-like string into lines. Example: "{color=red, size=L}" becomes
        // "{color=red\nsize=L}" after the comma split, "{color:red\nsize:L}" after the equals
        // swap, and "color:red\nsize:L" once the braces are removed. Null or empty input returns
        // an empty string.
        String specitionStr = "";
        if (val == null || "".equals(val)){
            return specitionStr.trim();

        }else {
            val = val.replaceAll("\\, ","\n");

            val = val.replaceAll("\\=",":");
            val = val.replace("{","");
            val = val.replace("}","");

        }
        return val.trim();
    }

    private class ViewHolder{
        @ViewInject(R.id.shopcar_item_check)
        private CheckBox checkBox;/**选择部分check*/
        @ViewInject(R.id.btn_add)
        private ImageView btn_add;/**添加部分加号*/
        @ViewInject(R.id.btn_sub)
        private ImageView btn_sub;/**添加部分减号*/
        @ViewInject(R.id.ed_edit_count)
        private EditText ed_edit_count;/**数量编辑部分*/
        @ViewInject(R.id.tv_id)
        private TextView tv_id;
        @ViewInject(R.id.tv_specification1)
        private TextView specText;/**规格*/
        @ViewInject(R.id.tv_exw)
        private TextView exw;/**工作天数*/
        @ViewInject(R.id.view_line)
        private View view_line;/**展开条目分割线*/
        @ViewInject(R.id.ll_details_show)
        public LinearLayout layout_show;/**展开订单详情部分*/
        @ViewInject(R.id.min_pack_naked_qty)
        private TextView min_pack_naked_qty;/**最小包装箱数*/
        @ViewInject(R.id.nude_cargo_unit)
        private TextView nude_cargo_unit;/**裸货单位*/
        @ViewInject(R.id.min_pack_unit)
        private TextView min_pack_unit;/**最小包装单位*/
        @ViewInject(R.id.min_order_qty)
        private TextView min_order_qty;/**最小起订量*/

       private EditText etAmount;
    }

}
