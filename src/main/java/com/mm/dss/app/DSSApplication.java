/*
 * Application class for the app; it adds nothing to SoaApplication.
 */
package com.mm.dss.app;

import com.talberel.soa.android.base.SoaApplication;

public class DSSApplication extends SoaApplication
{
}
