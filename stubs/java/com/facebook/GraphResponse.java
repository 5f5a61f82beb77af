// Stand-in for the Facebook SDK, which can't be had here: a sign-in service that lets the code
// run and signs nobody in.
package com.facebook;

public class GraphResponse {
}
