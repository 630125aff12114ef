/*
 * Builds rows for the list of stored stations. Each row shows the SIM number, a " -n" position tag
 * and a time, plus an edit icon that opens DeleteitemeActivity with the station's six stored
 * fields. For the icon and the time, each getView call opens DBHandler on "state.DB", looks up the
 * station's event history by name and takes the last event's time and colour. Rows are inflated
 * fresh on every call, so the database is queried each time a row is drawn.
 */
package com.example.ali.betacentral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ListstateAdapter extends BaseAdapter {

    private Context mcontext;
    private List<CenterModel> centerModels;

    public TextView stateName_item_TXT;
    public TextView eventLastTime_itemState_TXT;
    public TextView eventLastTime_item_TXT;
    public TextView eventLastTime_itemStateend_TXT;
    public ImageView edit_BTN;

    public TextView stateName_numState_TXT;
    public ImageView imageView;

    public ListstateAdapter(Context mcontext, List<CenterModel> centerModels) {
        this.mcontext = mcontext;
        this.centerModels = centerModels;
    }

    @Override
    public int getCount() {
        return centerModels.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getItemId, this returns the CenterModel at the position.
        return centerModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Typeface yekan = Typeface.createFromAsset(mcontext.getAssets(), "BYekan+.ttf");
        View row_view = LayoutInflater.from(mcontext).inflate(R.layout.activity_showlistitemstate, viewGroup, false);
        stateName_item_TXT = row_view.findViewById(R.id.stateName_itemState_TXT);
        // Both fields are bound to the same view. The event time set below from the station record
        // is therefore replaced by the history's last time whenever the history is non-empty.
        eventLastTime_item_TXT = row_view.findViewById(R.id.eventLastTime_itemState_TXT);
        eventLastTime_itemState_TXT = row_view.findViewById(R.id.eventLastTime_itemState_TXT);
        stateName_numState_TXT = row_view.findViewById(R.id.stateName_numState_TXT);
        eventLastTime_itemStateend_TXT = row_view.findViewById(R.id.eventLastTime_itemStateend_TXT);

        imageView = row_view.findViewById(R.id.imageView);
        edit_BTN = row_view.findViewById(R.id.edit_BTN);

        // The view named for the station name shows the SIM number. The station name is used only
        // for the history lookup and the edit extras.
        stateName_item_TXT.setText(centerModels.get(i).getShomaresimkart());
        // Position tag is 1-based, so position 2 shows " -3".
        stateName_numState_TXT.setText(" -" + (i + 1));
        eventLastTime_item_TXT.setText(centerModels.get(i).getTimeEvent());

        stateName_item_TXT.setTypeface(yekan);
        eventLastTime_item_TXT.setTypeface(yekan);
        eventLastTime_itemStateend_TXT.setTypeface(yekan);

        // i is final, so each row's listener reads the model at that row's position when clicked.
        edit_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the keys "name", "shomare", "ramz", "formoul", "tollll" and
                // "arzzz", and the receiving activity must use the same keys to read them.
                Intent intent = new Intent(mcontext, DeleteitemeActivity.class);
                intent.putExtra("name", centerModels.get(i).getStateName());
                intent.putExtra("shomare", centerModels.get(i).getShomaresimkart());
                intent.putExtra("ramz", centerModels.get(i).getRamzobordastgah());
                intent.putExtra("formoul", centerModels.get(i).getFormolbaresisharj());
                intent.putExtra("tollll", centerModels.get(i).getTol());
                intent.putExtra("arzzz", centerModels.get(i).getArz());

                mcontext.startActivity(intent);
            }
        });

        // the icon reflects the colour of the station's latest event
        DBHandler dbHandler = new DBHandler(mcontext, "state.DB", null, 1);
        // The lookup key is this row's getStateName().
        List<CenterModel> centerModels1 = dbHandler.getModelFrom_state(centerModels.get(i).getStateName().toString());
        if (centerModels1.size() > 0) {
            // The last list element is taken as the latest event, so a history of three entries
            // uses index 2.
            eventLastTime_itemState_TXT.setText(centerModels1.get(centerModels1.size() - 1).getTimeEvent().toString());
            if (centerModels1.get(centerModels1.size() - 1).getColor().toString().equals("red")) {
                imageView.setBackgroundResource(R.drawable.red_key);
            } else if (centerModels1.get(centerModels1.size() - 1).getColor().toString().equals("blue")) {
                imageView.setBackgroundResource(R.drawable.blue_keye);
            } else if (centerModels1.get(centerModels1.size() - 1).getColor().toString().equals("yellow")) {
                imageView.setBackgroundResource(R.drawable.yellow_key);
            } else {
                // Colours other than the three named ones fall back to gray_key, as do stations
                // with no events.
                imageView.setBackgroundResource(R.drawable.gray_key);
            }
        } else {
            imageView.setBackgroundResource(R.drawable.gray_key);
        }

        return row_view;
    }
}
