// Stand-in for the social SDK's service error.
package com.a.a;

public class l extends Exception
{
}
