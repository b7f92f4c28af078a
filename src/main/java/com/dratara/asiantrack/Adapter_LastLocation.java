/*
 * Shows each Result in the caller's list as one row with its display name, an icon and the
 * date-time of its last location. getView inflates a row, fills in the name, attaches the Result
 * as the row's tag and then picks the icon. The icon is chosen first by the Result's vehicle type
 * code and then by the status of its last location. A Result with no last location gets only its
 * name. Every row reads from the same list that the constructor receives.
 */
package com.dratara.asiantrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratara.asiantrack.model.Result;
import com.dratara.asiantrack.utills.Constants;

import java.util.ArrayList;

public class Adapter_LastLocation extends BaseAdapter {

	private Context context = null;
	/**
	 * The constructor stores the caller's list itself, not a copy, so getCount, getItem and
	 * getView always read that list's current contents.
	 */
	private ArrayList<Result> dataList = null;
	/**
	 * Each getView call overwrites this field, so it only holds the type of the most recently
	 * drawn row.
	 */
	private int m_vehicle_type;

	public Adapter_LastLocation(Context context, ArrayList<Result> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Result getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// Inflating with a null parent means the layout-params attributes on the row's root
			// element are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.listitem_lastlocation, null);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_lastlocation, null);
		}
		TextView name = view.findViewById(R.id.device_name);
		ImageView imageView = view.findViewById(R.id.vehicleimage);
		TextView dateView = view.findViewById(R.id.dateView);
		name.setText(dataList.get(position).getDisplayName());
		// The row carries its Result as its tag, so code holding the row view can get its data
		// back without the position.
		view.setTag(dataList.get(position));
		m_vehicle_type = dataList.get(position).getVehicletype();
		// No location reported yet: nothing to show for status or date
		if (dataList.get(position).getLastLocation() == null) {
			// Because the row was just inflated, it keeps the layout's default icon and empty
			// date.
			return view;
		}
		// Pick the icon by vehicle type and current status
		if (m_vehicle_type == 1) {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.green_bus4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.yellow_bus4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.red_bus4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.blue_bus4);
			}
		} else if (m_vehicle_type == 2) {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.green_truck4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.yellow_truck4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.red_truck4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.blue_truck4);
			}
		} else if (m_vehicle_type == 4) {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.green_byke4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.yellow_byke4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.red_byke4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.blue_byke4);
			}
		} else if (m_vehicle_type == 5) {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.greenbigman);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.yellowbigman);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.redbigman);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.bluebigman);
			}
		}  else if (m_vehicle_type == 8) {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.poplane_green);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.poplane_yellow);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.poplane_red);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.poplane_blue);
			}
		} else if (m_vehicle_type == 9) {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.ambul_green);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.ambul_yellow);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.ambul_red);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.ambul_blue);
			}
		} else {
			if (dataList.get(position).getLastLocation().getStatus() == Constants.IN_MOTION) {
				imageView.setImageResource(R.drawable.green_car4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.IDLING) {
				imageView.setImageResource(R.drawable.yellow_car4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.STOP) {
				imageView.setImageResource(R.drawable.red_car4);
			} else if (dataList.get(position).getLastLocation().getStatus() == Constants.NOTWORKING) {
				imageView.setImageResource(R.drawable.blue_car4);
			}
		}

		// The date-time text is shown exactly as getDateTime returns it, with no formatting.
		if(dataList.get(position).getLastLocation() != null)
		dateView.setText(dataList.get(position).getLastLocation().getDateTime());

		return view;

	}

}
