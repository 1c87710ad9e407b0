// Stand-in for a renamed SDK class in recognition (origin unknown, not served): only the members this app's code names.
package recognition

import queue.Pool

class RecognitionWrapper(pool: Pool, kind: Int)
