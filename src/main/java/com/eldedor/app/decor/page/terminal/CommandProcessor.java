/*
 * Turns a terminal command's parsed options into one asynchronous text result.
 */
package com.eldedor.app.decor.page.terminal;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import java.util.Map;

public interface CommandProcessor {

    Single<String> processWithParams(@NonNull Map<String, String> args);
}
