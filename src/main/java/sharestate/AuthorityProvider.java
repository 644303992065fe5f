/*
 * Computes the authority anew on each get by appending ".fileprovider" to the package name of the
 * handler's context, so package com.example yields com.example.fileprovider.
 */
package sharestate;

import providers.ValueProvider;
import share.ShareHandler;

/** Supplies the FileProvider authority of the share handler's package. */
public final class AuthorityProvider implements ValueProvider {
    public final ShareHandler handler;
    public final int tag;

    public AuthorityProvider(ShareHandler handler, int tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public Object get() {
        return handler.getContext().getPackageName() + ".fileprovider";
    }
}
