/*
 * Builds the rows of a list of CenterModel events. Each row shows the station name and event name
 * with fixed prefixes, the event time, a 1-based row number and an icon chosen by the event's
 * colour. Each getView call inflates a new row and loads the font asset again. The public view
 * fields point only at the most recently built row.
 */
package com.example.ali.betacentral;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ListAdapter extends BaseAdapter {

    private Context mcontext;
    private List<CenterModel> centerModels;
    public TextView stateName_item_TXT;
    public TextView eventLastTime_item_TXT;
    public TextView eventName_item_TXT;
    public TextView number_item_TXT;

    public ImageView icone;
    public LinearLayout timeColor_LIL;

    public ListAdapter(Context mcontext, List<CenterModel> centerModels) {
        this.mcontext = mcontext;
        this.centerModels = centerModels;
    }

    @Override
    public int getCount() {
        return centerModels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the CenterModel, so getItem gives callers an
        // Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Typeface yekan = Typeface.createFromAsset(mcontext.getAssets(), "BYekan+.ttf");
        // The passed-in view is never reused; each call inflates a new row.
        View row_view = LayoutInflater.from(mcontext).inflate(R.layout.activity_showlistitemlistview, viewGroup, false);
        stateName_item_TXT = row_view.findViewById(R.id.stateName_item_TXT);
        eventLastTime_item_TXT = row_view.findViewById(R.id.eventLastTime_item_TXT);
        eventName_item_TXT = row_view.findViewById(R.id.eventName_item_TXT);
        number_item_TXT = row_view.findViewById(R.id.number_item_TXT);

        icone = row_view.findViewById(R.id.icone);
        timeColor_LIL = row_view.findViewById(R.id.timeColor_LIL);

        stateName_item_TXT.setText("ایستگاه: " + centerModels.get(i).getStateName());
        eventLastTime_item_TXT.setText(centerModels.get(i).getTimeEvent());
        eventName_item_TXT.setText("پیغام: " + centerModels.get(i).getEventName());
        // The 1-based position is appended to whatever text the layout gives this view, so
        // position 0 appends "1". The row is new each time, so numbers do not pile up.
        number_item_TXT.setText(number_item_TXT.getText().toString() + Integer.toString(i + 1));

        stateName_item_TXT.setTypeface(yekan);
        eventLastTime_item_TXT.setTypeface(yekan);
        eventName_item_TXT.setTypeface(yekan);
        number_item_TXT.setTypeface(yekan);

        // Only "blue", "red" and "yellow" set an icon; any other colour leaves the layout's own
        // background.
        if (centerModels.get(i).getColor().equals("blue")) {
            icone.setBackgroundResource(R.drawable.blue_key_map);
        } else if (centerModels.get(i).getColor().equals("red")) {
            icone.setBackgroundResource(R.drawable.red_key_map);
        } else if (centerModels.get(i).getColor().equals("yellow")) {
            icone.setBackgroundResource(R.drawable.yellow_key_map);
        }

        return row_view;
    }
}
