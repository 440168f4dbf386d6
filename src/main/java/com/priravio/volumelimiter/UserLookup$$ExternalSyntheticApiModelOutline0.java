package com.priravio.volumelimiter;
