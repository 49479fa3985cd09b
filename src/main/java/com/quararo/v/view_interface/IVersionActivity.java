/*
 * Activity view contract that checks the version and receives VersionInfo.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.VersionInfo;
import com.quararo.v.IBaseActivityView;

public interface IVersionActivity extends IBaseActivityView{
    void checkVersion();

    void checkSuccess(VersionInfo info);
}
