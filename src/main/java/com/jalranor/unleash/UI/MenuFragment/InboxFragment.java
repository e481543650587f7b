/*
 * Shows the user's inbox messages in a pull-to-refresh list, newest first by reversing the
 * server's order. Each load counts the unread messages and passes that count to the host activity,
 * which must implement InboxUpdater. Tapping a message opens a detail screen with that message. If
 * the message was unread, a second request marks it read on the server. On success, the count is
 * decremented through the host, the local flag is set and the list is redrawn. The field data
 * holds the current reversed list, shared by the click handler and updateRead.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Inbox.Inbox;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxRead;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.InboxDetailActivity;
import com.jalranor.unleash.UI.Adapter.InboxListingAdapter;
import com.jalranor.unleash.UI.Communicator.InboxUpdater;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.UI.Base.BaseFragment;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Inbox Fragment
 */
public class InboxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    ListView lv_inbox;

    /**
     * Holds the current list in display order, reversed from the response. Click positions and
     * updateRead index into it.
     */
    List<InboxData> data;

    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * The host activity, which receives the unread count and its decrements.
     */
    InboxUpdater inboxUpdater;

    /**
     * Kept in a field, though the layout is also reachable through the local views found below.
     */
    View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host activity does not implement InboxUpdater.
        inboxUpdater = (InboxUpdater) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_inbox, container, false);

        lv_inbox = (ListView) view.findViewById(R.id.lv_inbox);
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh calls onRefresh below, which reloads the whole inbox.
        swipe_refresh_layout.setOnRefreshListener(this);

        // post queues the runnable to run after onCreateView returns. Together with the direct
        // call below, creating the view sends two inbox requests.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(true);
                getInbox();
            }
        });

        getInbox();

        return view;
    }

    /**
     * <p>get all the inbox messages</p>
     */
    private void getInbox() {
        UserId userId = new UserId();
        // The stored user id, or an empty string when none is saved.
        userId.setUser_id(new PrefUtil(getActivity()).getStringPref(Constants.USER_ID, ""));
        // The spinner is turned on for every load. Both callbacks turn it off.
        swipe_refresh_layout.setRefreshing(true);

        RequestMaker requestMaker = new RequestMaker();
        subscriptions.add(requestMaker.getInbox(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Inbox>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe_refresh_layout.setRefreshing(false);
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Inbox inbox) {
                        try {
                            swipe_refresh_layout.setRefreshing(false);
                            // Each load replaces the list, so earlier local read flags are dropped
                            // in favour of the server's values.
                            data = inbox.getData();

                            // Counts messages whose read flag is false. For example, 3 messages
                            // with one read give a count of 2.
                            int unReadMessages = 0;
                            for (int i = 0; i < inbox.getData().size(); i++) {
                                if (!inbox.getData().get(i).isRead())
                                    unReadMessages += 1;
                            }
                            // The count is sent before the reversal, which is fine because order
                            // does not change it.
                            inboxUpdater.setCount(unReadMessages);

                            // Reverses the list in place, so [A, B, C] becomes [C, B, A] and
                            // position 0 shows C.
                            Collections.reverse(data);

                            lv_inbox.setAdapter(new InboxListingAdapter(getActivity(), data));

                            // The listener is replaced on every load. It reads the data field at
                            // click time, so it always indexes the latest list.
                            lv_inbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), InboxDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Passed under the key "inbox_detail" as Serializable, which
                                    // requires InboxData to implement Serializable.
                                    bundle.putSerializable("inbox_detail", data.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Only unread messages send the read update. It starts after
                                    // the detail activity is launched.
                                    if (!data.get(position).isRead()) {
                                        updateRead(position);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * <p> update message as read </p>
     *
     * @param position index of the message in the list
     */
    private void updateRead(final int position) {
        InboxRead inboxRead = new InboxRead();
        // Uses the server id of the message at the tapped position in the reversed list.
        inboxRead.setId(data.get(position).getId());

        // Goes through the static retrofitRequestInitializer on RequestMaker rather than a new
        // RequestMaker instance.
        subscriptions.add(RequestMaker.retrofitRequestInitializer.updateReadStatus(inboxRead)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also turns the spinner off, though this request never turns it on.
                        swipe_refresh_layout.setRefreshing(false);
                        Toast.makeText(getActivity(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Message message) {
                        try {
                            // The host is told first, then the local flag is set, so the count and
                            // list agree after success.
                            inboxUpdater.updateCount();
                            // Marking the message read locally makes later taps skip the request
                            // until the next reload.
                            data.get(position).setRead(true);
                            // A new adapter over the same list redraws the row with its read
                            // state.
                            lv_inbox.setAdapter(new InboxListingAdapter(getActivity(), data));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        getInbox();
    }
}
