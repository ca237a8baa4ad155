package com.su.notepro.server;

import com.a.a.f;

/**
 * It declares no members of its own. NoteServer passes a new instance along with the address.
 */
public class RequestHandler implements f {

}
