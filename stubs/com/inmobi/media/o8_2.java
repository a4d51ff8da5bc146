// Stand-in for an obfuscated class of the InMobi ads SDK (an AdMob mediation network), which no registry here serves: a type that app/tasks/GenericDispatchTask
// passes to the SDK's steps; nothing creates one here.
package com.inmobi.media;

public class o8_2 {
}
