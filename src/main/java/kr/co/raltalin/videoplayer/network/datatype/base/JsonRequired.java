package kr.co.raltalin.videoplayer.network.datatype.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fields only; runtime retention lets AnnotatedDeserializer find it by reflection.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)//annotation 바이트 파일에 남겨두고, VM에 로딩 후에도 label로 사용
public @interface JsonRequired {

}
