// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableExportException {
}
