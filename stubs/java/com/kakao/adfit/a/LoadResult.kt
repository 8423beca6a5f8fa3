// Stand-in for Kakao AdFit, which no registry serves here: the result of one image load.
package com.kakao.adfit.a

sealed class LoadResult {
    class Success(val value: Any) : LoadResult()
    class Failure(val error: Throwable) : LoadResult()
}
