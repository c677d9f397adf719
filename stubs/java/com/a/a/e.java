// Stand-in for the social SDK's dialog error.
package com.a.a;

public class e extends Exception
{
}
