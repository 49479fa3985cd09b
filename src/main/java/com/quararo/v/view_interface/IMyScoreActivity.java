/*
 * Activity view contract with two pairs: score data with a no-argument success, and a month's
 * UserMonthScore.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserMonthScore;
import com.quararo.v.IBaseActivityView;

public interface IMyScoreActivity extends IBaseActivityView{
    void getScoreData();
    void getScoreDataSuccess();
    void getScoreMonth();
    void getScoreMonthSuccess(UserMonthScore score);
}
