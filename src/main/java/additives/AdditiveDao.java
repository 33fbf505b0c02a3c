/*
 * Queries over the additives table: two lookups that deliver one Additive through a Continuation,
 * and four paged sources that list or search rows, optionally within one animal value.
 */
package additives;

import androidx.paging.PagingSource;

public interface AdditiveDao {
    Object findById(int id, kotlin.coroutines.Continuation<? super Additive> continuation);

    Object findByCode(String code, kotlin.coroutines.Continuation<? super Additive> continuation);

    PagingSource<Integer, Additive> listPaged(int sortIndex);

    PagingSource<Integer, Additive> searchPaged(final String input);

    PagingSource<Integer, Additive> listPagedByAnimal(int animal, int sort);

    PagingSource<Integer, Additive> searchPagedByAnimal(final String input, int animal);
}
