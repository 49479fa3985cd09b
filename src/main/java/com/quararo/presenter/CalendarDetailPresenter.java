/*
 * Fetches one calendar entry's detail by id and hands it to ICalendarDetaiActivity. The id is
 * added to the common map, the request runs on IO, and the result comes back on the main thread.
 * The subscription is dropped when the activity pauses. This presenter never calls a refresh or
 * completion hook on the view.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.CalendarDetailEntity;
import com.quararo.v.view_interface.ICalendarDetaiActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarDetailPresenter extends BaseActivityPresenter<ICalendarDetaiActivity> {
    /**
     * The id is sent as given, and a null id is stored in the map as a null value.
     */
    public void getData(final String id) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("id", id);
        RxService.createApi(UserService.class).getCalendarDataDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<CalendarDetailEntity>())
                .onErrorResumeNext(new HttpResponseFunc<CalendarDetailEntity>())
                .compose(getView().<CalendarDetailEntity>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<CalendarDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException shows a message. Any other error leaves the view with
                        // no signal at all, since nothing else runs here.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }

                    }

                    @Override
                    public void onNext(CalendarDetailEntity calendarDetailEntity) {

                        // The detail entity goes straight to the view with no local storage or
                        // further processing.
                        getView().getDataSuccess(calendarDetailEntity);
                    }
                });
    }
}
