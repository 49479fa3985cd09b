/*
 * Fetches calendar entries for a given year and month and passes the list to ICalendarActivity.
 * Both values are added to the common map as strings, the request runs on IO, and results arrive
 * on the main thread. The subscription is dropped on activity pause. No refresh-ending hook is
 * called on any path.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.CalendarEntity;
import com.quararo.v.view_interface.ICalendarActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarPresenter extends BaseActivityPresenter<ICalendarActivity> {
    /**
     * year and month are strings sent as given, so any padding or range the server expects has to
     * be applied by the caller.
     */
    public void getData(final String year, final String month) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("year", year);
        map.put("month", month);
        RxService.createApi(UserService.class).getCalendarData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<CalendarEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CalendarEntity>>())
                .compose(getView().<List<CalendarEntity>>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<List<CalendarEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException shows a message, and other errors produce no view
                        // call.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(List<CalendarEntity> calendarEntities) {
                        // The whole list for that month is delivered in one call, and an empty
                        // list is passed the same way as a full one.
                        getView().getDataSuccess(calendarEntities);
                    }
                });
    }
}
