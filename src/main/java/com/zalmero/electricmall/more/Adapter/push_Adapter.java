/*
 * List adapter that shows Push entries as rows with a title, content, date and a selection image,
 * and lets a tap on the row toggle that entry's selected flag. The selection state lives in the
 * Push objects of the list passed to the constructor, so the caller can read which entries are
 * selected from that same list. Each toggle calls notifyDataSetChanged so the image is redrawn.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmero.electricmall.entity.Push;
import com.melmera.palmgame.R;

import java.util.ArrayList;

public class push_Adapter extends BaseAdapter { 
    private Context context; 
    private LayoutInflater layoutInflater; 
    private ArrayList<Push> list;
    public push_Adapter(Context context,ArrayList<Push> list){ 
        this.context=context; 
        layoutInflater=LayoutInflater.from(context); 
        this.list =list;
    } 
 
    @Override 
    public int getCount() { 
        return list.size();
    } 
 
    @Override 
    public Object getItem(int position) { 
        return list.get(position);  
    } 
 
    @Override 
    public long getItemId(int position) { 
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position; 
    } 
 
    @Override 
    public View getView(final int position, View convertView, ViewGroup parent) { 
        ViewHolder holder=null; 
        // Rows are inflated once and then reused; the ViewHolder kept as the view's tag saves
        // repeated findViewById calls.
        if(convertView==null) { 
            convertView=layoutInflater.inflate(R.layout.adapter_push, null); 
            holder=new ViewHolder(); 
            holder.lay=(LinearLayout) convertView.findViewById(R.id.lay);
            holder.titleTv=(TextView) convertView.findViewById(R.id.market_news_id); 
            holder.contentTv=(TextView) convertView.findViewById(R.id.addtime_id);     
            holder.timeTv=(TextView) convertView.findViewById(R.id.time);
            holder.selectImg=(ImageView) convertView.findViewById(R.id.selectImg);
            holder.selectImg.setTag(position);
            convertView.setTag(holder); 
        }else{ 
            holder=(ViewHolder)convertView.getTag(); 
        } 
        // The image is set on every bind, not only at creation, so a recycled row never keeps the
        // previous entry's state.
        if(list.get(position).isIs_selected()==true){
            holder.selectImg.setBackgroundResource(R.drawable.g_cart2);
        }else{
			holder.selectImg.setBackgroundResource(R.drawable.g_cart1);
		}
        
        // A new listener is attached on each bind so that it captures the current position and
        // replaces a recycled row's old listener.
        holder.lay.setOnClickListener(new View.OnClickListener() {@Override 
        	public void onClick(View v) {
				if(list.get(position).isIs_selected()==true){
					list.get(position).setIs_selected(false);
					notifyDataSetChanged(); 
	        	}else{
	        		list.get(position).setIs_selected(true);
					notifyDataSetChanged(); 
	        	}
        	}
        });
        
        
        // Shows the first ten characters of the datetime. A value shorter than ten characters
        // throws StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        holder.timeTv.setText(list.get(position).getDatetime().substring(0, 10));
        holder.titleTv.setText(list.get(position).getTitle());
		holder.contentTv.setText(list.get(position).getContent());
            
        return convertView; 
    }	
     
    class ViewHolder { 
    	LinearLayout lay;
    	ImageView selectImg;
        TextView titleTv; 
        TextView contentTv;
        TextView timeTv;
    }
}
