/*
 * Lists shipping addresses from an AddressList in a ListView, showing consignee, phone, address, a
 * default check box, an edit link and a delete link. Delete sends a GET with the address id; on
 * HTTP 200 it removes that entry from the held list and refreshes. Changing the default check box
 * POSTs the id and replaces the whole list with the data parsed from the response. Both requests
 * carry a uid header and a key header, which is the MD5 of the uid followed by a fixed suffix.
 * Results go back through runOnUiThread before they touch toasts or the list.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.AddressList;
import jalretec.dajing.com.bean.RequestAddress;
import jalretec.dajing.com.net.NetManager;
import jalretec.dajing.com.util.Util;

public class AddressAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflater;
        /**
         * Held by reference. The delete path removes entries from it, and the default-address
         * callback replaces it with the server's list.
         */
        private AddressList addressLists;




    public AddressAdapter(Activity context, AddressList stringList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        addressLists = stringList;

    }

    @Override
    public int getCount() {
        // Count and items are read from the current list on each call, so a replacement made by
        // the callback shows at the next refresh.
        return addressLists.getAddresses().size();
    }

    @Override
    public Object getItem(int position) {
        return addressLists.getAddresses().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row view is inflated once, and its view lookups are cached in a ViewHolder stored
        // as the tag for reuse.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.address_item, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView)convertView.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView)convertView.findViewById(R.id.tv_address);
            holder.tv_edit = (TextView)convertView.findViewById(R.id.tv_address_edit);
            holder.tv_del = (TextView)convertView.findViewById(R.id.tv_address_del);
            holder.cb_isDefualt = (CheckBox)convertView.findViewById(R.id.cb_isDefault);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv_name.setText(addressLists.getAddresses().get(position).getConsignee());
        holder.tv_phone.setText(addressLists.getAddresses().get(position).getTel());
        holder.tv_address.setText(addressLists.getAddresses().get(position).getAddress());
        // Clears the listener before setting the checked state, so binding does not fire a
        // recycled row's old listener, which would send a request.
        holder.cb_isDefualt.setOnCheckedChangeListener(null);
        holder.cb_isDefualt.setChecked(!addressLists.getAddresses().get(position).getIs_default().equals("0"));
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"编辑 - 接口后期开放",Toast.LENGTH_SHORT).show();
            }
        });

        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlparams = "http://api.shop.example/Home/Index/deleteAddr?id="+addressLists.getAddresses().get(position).getId();
                Request request = new Request.Builder()
                        .get()
                        .url(urlparams)
                        .header("uid", Util.uid)
                        .addHeader("key", Util.md5(Util.uid + "YOUR_API_SALT"))
                        .build();

                NetManager.request(request, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read and discarded; only the status code decides the
                        // outcome.
                        response.body().string();
                        if (response.code()==200){
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                    // Runs on the UI thread and removes the entry at the position
                                    // captured at bind time, then redraws the rows.
                                    addressLists.getAddresses().remove(position);
                                    notifyDataSetChanged();
                                }
                            });

                        }
                        else{
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        });

		// This sets the final checked state: checked only when is_default is exactly "1", so "0"
		// and "2" both leave the box unchecked. The listener is still null here, so no request is
		// sent.
		if(addressLists.getAddresses().get(position).getIs_default().equals("1")){
			holder.cb_isDefualt.setChecked(true);
		}
		else{
			holder.cb_isDefualt.setChecked(false);
		}
		holder.cb_isDefualt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on any change, whether checking or unchecking. In both cases this row's id
                // is posted to the default-address endpoint and the shared callback handles the
                // reply.
                String urlparams = "http://api.shop.example/Home/index/setDefaultAddress";
                FormBody formBody = new FormBody.Builder()
                        .add("id", addressLists.getAddresses().get(position).getId())
                        .build();
                Request request = new Request.Builder()
                        .post(formBody)
                        .url(urlparams).header("uid", Util.uid)
                        .addHeader("key", Util.md5(Util.uid + "YOUR_API_SALT")).build();

                NetManager.request(request, callback);

			}
		});




        return convertView;
    }

    private class ViewHolder{
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_edit;
        TextView tv_del;
        CheckBox cb_isDefualt;
    }


    /**
     * Shared by the default toggle of every row. On failure it shows a toast and redraws, which
     * resets the boxes from the unchanged is_default values. Any response except 404 is parsed as
     * RequestAddress, and its data replaces the whole list. A 404 leaves the list unchanged and
     * requests no redraw.
     */
    Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"设置失败",Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            String responseString = response.body().string();

            if (response.code()!=404){
            final RequestAddress requestAddress =new Gson().fromJson(responseString,RequestAddress.class);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addressLists = requestAddress.getData();
                    notifyDataSetChanged();
                }
            });
            }


        }
    };



}
