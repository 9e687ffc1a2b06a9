/*
 * Abstract base of the tree picker configurations; its constructors only pass an optional Bundle
 * up to TreeLoaderConfig.
 */
package com.talberel.organiztreecomponent.config.base;

import android.os.Bundle;

import business.cache.TreeLoaderConfig;

public abstract class BaseTreeConfig extends TreeLoaderConfig {

    public BaseTreeConfig(Bundle bundle) {
        super(bundle);
    }

    public BaseTreeConfig(){}

}
