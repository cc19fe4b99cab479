/*
 * Supplies SearchResponseParser by resolving the search-data provider on each get() and handing it
 * to AppModule.provideDataHolder, which wraps it in a new parser. The provider is expected to be
 * the @Named("Data") one; any other SearchData provider would compile but would bind the parser to
 * the wrong search.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.SearchResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataHolderFactory implements Factory<SearchResponseParser> {
  private final AppModule module;

  private final Provider<SearchData> searchDataProvider;

  public DataHolderFactory(AppModule module, Provider<SearchData> searchDataProvider) {
    this.module = module;
    this.searchDataProvider = searchDataProvider;
  }

  @Override
  public SearchResponseParser get() {
    return proxyProvideDataHolder(module, searchDataProvider.get());
  }

  public static SearchResponseParser proxyProvideDataHolder(
      AppModule instance, SearchData search) {
    // Rejects a null parser with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideDataHolder(search),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataHolderFactory create(
      AppModule module, Provider<SearchData> searchDataProvider) {
    return new DataHolderFactory(module, searchDataProvider);
  }
}
