package com.blongho;

import java.io.IOException;

/** An HTTP callback: a on failure, b with the response. */
public interface tf {
    void a(IOException e);

    void b(zx0 response) throws IOException;
}
