package com.eldedor.app.decor;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Eldedor Glide Module
 */
@GlideModule
public final class EldedorGlideModule extends AppGlideModule {
    // If there are no options or library modules to apply, you may leave the
    // contents of this class empty.
}
