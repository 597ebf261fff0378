/*
 * Marks a no-argument method whose return value CollectionEngin.reflectEntity stores under the
 * given key, read at run time through reflection.
 */
package com.zenlanex.rtbasiadatacol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要采集的方法及其结果对应的键
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataCollection {
    /**
     * Left empty, the value is stored under the empty-string key, shared by every method that
     * omits it.
     */
    String key() default "";
}
