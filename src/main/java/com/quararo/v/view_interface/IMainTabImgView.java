/*
 * Activity view contract that requests tab images and receives a MainTabImgEntity list.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MainTabImgEntity;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface IMainTabImgView extends IBaseActivityView{
    void doTabImg();
    void getTabImgSuccess(List<MainTabImgEntity> list);
}
