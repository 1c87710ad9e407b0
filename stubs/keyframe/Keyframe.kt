// Stand-in for the Lottie role Keyframe, renamed into keyframe (not served): only the members this app's code names.
package keyframe

class Keyframe
