/*
 * Builds the rows of a side navigation menu whose entries depend on the user type. When the type
 * equals "AGENT", ignoring case, the 17-label agent list is used; otherwise the 14-label user list
 * is used. getCount and getView pick the list by the same case-insensitive test, so the count and
 * the labels always come from one list. Each row gets an icon chosen by its position. The last
 * row, Log Out, gets a button background and a centred layout instead.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, since both getCount and getView call equalsIgnoreCase on it. Any value
     * other than "agent" in some casing, including an empty string, selects the user menu.
     */
    private String userType;
    /**
     * Labels are indexed by position, and each icon is picked by position in getView's switch.
     * Adding or reordering an entry therefore needs matching changes to those cases. "Follow US"
     * appears twice so that each of the two follow icons gets its own row.
     */
    private List<String> userItemList = new ArrayList<>(Arrays.asList("Home", "Profile", "Add Money", "Place Bet", "Bet History + Search", "Withdrawal History", "Wallet History", "Reset Password", "Prize Package", "Messages", "Reports", "Follow US", "Follow US", "Log Out"));
    /**
     * Shares the user list's first eleven labels, then adds three entries at positions 11 to 13.
     * That pushes the two follow rows to 14 and 15 and Log Out to 16.
     */
    private List<String> agentItemList = new ArrayList<>(Arrays.asList("Home", "Profile", "Add Money", "Place Bet", "Bet History + Search", "Withdrawal History", "Wallet History", "Reset Password", "Prize Package", "Messages", "Reports", "Process Withdrawal Request ", "Transfer Credit", "Commission Management", "Follow US", "Follow US", "Log Out"));

    public NavAdapter(Context context, String userType) {
        this.context = context;
        this.userType = userType;
    }

    @Override
    public int getCount() {
        if (userType.equalsIgnoreCase("AGENT")) {
            return agentItemList.size();
        } else {
            return userItemList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads the labels straight from the lists
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. So the Log Out
        // styling applied below never carries over to another position's row.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.nav_item, parent, false);

        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tvNavItem = view.findViewById(R.id.tv_nav_item);
        ImageView ivNavItem = view.findViewById(R.id.iv_nav_item);

        // Uses the same case-insensitive test as getCount, so a value such as "agent" or "AGENT"
        // takes this branch in both methods.
        if (userType.equalsIgnoreCase("Agent")) {
            tvNavItem.setText(agentItemList.get(position));
            // Each case sets the icon as the ImageView's background, and the cases line up with
            // agentItemList. For example, position 12 is "Transfer Credit" and gets the
            // transfer_credit icon.
            switch (position) {
                case 0:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.home));
                    break;
                case 1:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.profile));
                    break;
                case 2:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.add_money));
                    break;
                case 3:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.place_bet));
                    break;
                case 4:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.bet_history));
                    break;
                case 5:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.withdrawal_history));
                    break;
                case 6:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.wallet_history));
                    break;
                case 7:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.reset_password));
                    break;
                case 8:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.prize_package));
                    break;
                case 9:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.message));
                    break;
                case 10:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.reports));
                    break;
                case 11:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.process_request));
                    break;
                case 12:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.transfer_credit));
                    break;
                case 13:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.commission_management));
                    break;
                case 14:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.facebook_follows));
                    break;
                case 15:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.youtube_follows));
                    break;
                // The Log Out row gets no icon. Its label becomes a rounded button that wraps its
                // content, with pixel margins of 70 above and 60 below and padding of 40 by 20.
                // The row's container is centred.
                case 16:
                    tvNavItem.setBackgroundResource(R.drawable.rounded_chocolate_button);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(0, 70, 0, 60);
                    tvNavItem.setLayoutParams(llp);
                    tvNavItem.setPadding(40, 20, 40, 20);
                    ll.setGravity(Gravity.CENTER);
                    break;
            }
        } else {
            tvNavItem.setText(userItemList.get(position));
            // The cases line up with userItemList: 11 and 12 are the two Follow US rows and get
            // the two follow icons.
            switch (position) {
                case 0:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.home));
                    break;
                case 1:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.profile));
                    break;
                case 2:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.add_money));
                    break;
                case 3:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.place_bet));
                    break;
                case 4:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.bet_history));
                    break;
                case 5:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.withdrawal_history));
                    break;
                case 6:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.wallet_history));
                    break;
                case 7:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.reset_password));
                    break;
                case 8:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.prize_package));
                    break;
                case 9:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.message));
                    break;
                case 10:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.reports));
                    break;
                case 11:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.facebook_follows));
                    break;
                case 12:
                    ivNavItem.setBackground(context.getResources().getDrawable(R.mipmap.youtube_follows));
                    break;
                // Same Log Out styling as the agent branch, at index 13 here because the user list
                // has no agent-only rows.
                case 13:
                    tvNavItem.setBackgroundResource(R.drawable.rounded_chocolate_button);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(0, 70, 0, 60);
                    tvNavItem.setLayoutParams(llp);
                    tvNavItem.setPadding(40, 20, 40, 20);
                    ll.setGravity(Gravity.CENTER);
                    break;
            }
        }

        return view;
    }
}
