/*
 * Hands CarouselImageViewActivity its ApiClient, stored in the activity's api field.
 */
package com.lanrolin.activities.app.buy;

import com.lanrolin.activities.util.ApiClient;

public final class CarouselImageViewActivityInjector {
  public static void injectImageLoader(CarouselImageViewActivity instance, ApiClient imageLoader) {
    instance.api = imageLoader;
  }
}
