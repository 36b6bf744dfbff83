/*
 * Shows a team's players as rows of R.layout.layout_team_item, each with name, shirt number and a
 * position label in Chinese chosen from the player's PlayerPosition. Rows are recycled through a
 * PlayerHolder kept in the row's tag, and each bind rewrites all three fields. The player list is
 * supplied only at construction; this class has no setter to replace it.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.TextViewHelper;

import java.util.List;

public class PlayerListAdapter extends BaseAdapter {

	private static class PlayerHolder {
        TextView nameView;
        TextView numberView;
        TextView positionView;
    }

    /**
     * Set only by the constructor; getCount and getPlayer read it directly.
     */
    private List<InterfaceBase.Player> players;
    private Context context;

	public PlayerListAdapter(Context context, List<InterfaceBase.Player> players) {
		this.context = context;
        this.players = players;
	}
    
    public InterfaceBase.Player getPlayer(int pos) {
        return players.get(pos);
    }

	@Override
	public int getCount() {
        return players.size();
	}

	@Override
	public Object getItem(int pos) {
		return getPlayer(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PlayerHolder holder = null;

		if (convertView == null) {
			holder = new PlayerHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_team_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.id_txt_name);
			holder.numberView = (TextView) convertView.findViewById(R.id.id_txt_num);
			holder.positionView = (TextView) convertView.findViewById(R.id.id_txt_pos);
			convertView.setTag(holder);
		} else {
			holder = (PlayerHolder) convertView.getTag();
		}
        
		InterfaceBase.Player player = getPlayer(position);
		
        TextViewHelper.setTextOrHide(holder.nameView, player.getName());
        // Concatenating with an empty string turns the number into text, so a number of 10 shows
        // as "10".
        holder.numberView.setText("" + player.getNumber());
        // The position label comes from the player's position; an unset one gives the first
        // value (守门员).
        if (player.getPos() == InterfaceBase.PlayerPosition.kPosGK) {
            holder.positionView.setText("守门员");
        } else if (player.getPos() == InterfaceBase.PlayerPosition.kPosCB) {
            holder.positionView.setText("后卫");
        } else if (player.getPos() == InterfaceBase.PlayerPosition.kPosDMF) {
            holder.positionView.setText("后腰");
        } else if (player.getPos() == InterfaceBase.PlayerPosition.kPosMF) {
            holder.positionView.setText("中场");
        } else if (player.getPos() == InterfaceBase.PlayerPosition.kPosCF) {
            holder.positionView.setText("前锋");
        } else {
            // Any position other than the five checked above leaves the label blank, which also
            // clears text left over from a recycled row.
            holder.positionView.setText("");
        } 
		
		return convertView;
	}
}
