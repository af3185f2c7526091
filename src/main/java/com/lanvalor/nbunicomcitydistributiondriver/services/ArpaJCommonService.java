/*
 * Subclasses JPush's JCommonService without changes, inheriting all its behaviour.
 */
package com.lanvalor.nbunicomcitydistributiondriver.services;

import cn.jpush.android.service.JCommonService;

public class ArpaJCommonService extends JCommonService {
}
